/*
 * Click listener for the single-result screen's back button; finishing the activity returns to the
 * screen that opened it.
 */
package com.taltetro.dataquery;

import android.view.View;

//返回按钮
final class SingleResultCloseListener implements View.OnClickListener {
	final QueryResultSingleActivity activity;

	SingleResultCloseListener(QueryResultSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();// 关闭当前Activity
	}
}
