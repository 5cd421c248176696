/*
 * Finishes the owning QueryResultMultiActivity on click, returning to the parameter screen that
 * started it for result.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回上一个选择项目页面处理
 */
final class MultiCloseListener implements OnClickListener{
	final QueryResultMultiActivity activity;		//所属activity对象
	
	MultiCloseListener(QueryResultMultiActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}		
}
