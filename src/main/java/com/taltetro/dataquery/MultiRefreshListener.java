package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 刷新查询结果
 */
final class MultiRefreshListener implements OnClickListener{
	final QueryResultMultiActivity activity;		//所属activity对象
	
	MultiRefreshListener(QueryResultMultiActivity a){ activity = a; }
	
	@Override
	public void onClick(View v) {
		// Opens the chart of this result.
		QueryResultMultiActivity.openChart(activity);
	}		
}
