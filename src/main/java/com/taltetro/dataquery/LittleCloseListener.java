/*
 * Finishes the owning QueryResultLittleActivity on click, returning the user to the parameter
 * screen that started it.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回上一个选择项目页面处理
 */
final class LittleCloseListener implements OnClickListener{
	final QueryResultLittleActivity activity;		//所属activity对象
	
	LittleCloseListener(QueryResultLittleActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}		
}
