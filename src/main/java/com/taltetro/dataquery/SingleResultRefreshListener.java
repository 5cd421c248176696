package com.taltetro.dataquery;

import android.view.View;

//刷新按钮监听事件
final class SingleResultRefreshListener implements View.OnClickListener {
	final QueryResultSingleActivity activity;

	SingleResultRefreshListener(QueryResultSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the chart of this result.
		QueryResultSingleActivity.openChart(activity);
	}
}
