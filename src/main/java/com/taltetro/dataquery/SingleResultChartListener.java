/*
 * Click listener on the single-result screen's chart button that hands the click to
 * QueryResultSingleActivity.openChart with this activity.
 */
package com.taltetro.dataquery;

import android.view.View;

//图表按钮监听事件
final class SingleResultChartListener implements View.OnClickListener {
	final QueryResultSingleActivity activity;

	SingleResultChartListener(QueryResultSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the chart of this result.
		QueryResultSingleActivity.openChart(activity);
	}
}
