package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示查询结果的图表
 */
final class MultiChartListener implements OnClickListener{
	final QueryResultMultiActivity activity;		//所属activity对象
	
	/**
	 * openChart is static and takes the screen, so this reference is all the listener needs.
	 */
	MultiChartListener(QueryResultMultiActivity a){ activity = a; }
	
	@Override
	public void onClick(View v) {
		// Opens the chart of this result.
		QueryResultMultiActivity.openChart(activity);
	}		
}
