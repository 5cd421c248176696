/*
 * Finishes the owning password change activity when the bound view is clicked, returning to the
 * screen that started it.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回前页处理
 */
final class ChangePwdCloseListener implements OnClickListener{
	final ChangePwdActivity activity;		//所属activity对象
	
	ChangePwdCloseListener(ChangePwdActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
