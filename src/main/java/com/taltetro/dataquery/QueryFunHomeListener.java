/*
 * Click listener that leaves the function list screen for the main start screen and finishes the
 * function list activity.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;

//主页面按钮监听事件
final class QueryFunHomeListener implements View.OnClickListener {
	final QueryFunListActivity activity;

	QueryFunHomeListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, DataQueryActivity.class);// 跳转到主页面
		// With CLEAR_TOP, if a DataQueryActivity is already in the task, the activities above it
		// are closed rather than a new one being stacked on them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
