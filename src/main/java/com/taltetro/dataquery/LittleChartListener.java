/*
 * Click handler that delegates to the static openChart method of QueryResultLittleActivity,
 * passing the activity it was built with.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示查询结果的图表
 */
final class LittleChartListener implements OnClickListener{
	final QueryResultLittleActivity activity;		//所属activity对象
	
	LittleChartListener(QueryResultLittleActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		// Opens the chart of this result.
		QueryResultLittleActivity.openChart(activity);
	}		
}
