/*
 * Click listener for the function list screen's back button; finishing the activity returns to the
 * screen below it.
 */
package com.taltetro.dataquery;

import android.view.View;

//返回按钮
final class QueryFunCloseListener implements View.OnClickListener {
	final QueryFunListActivity activity;

	QueryFunCloseListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();// 关闭当前Activity
	}
}
