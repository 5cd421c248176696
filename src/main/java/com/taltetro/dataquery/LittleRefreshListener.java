package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 刷新查询结果
 */
final class LittleRefreshListener implements OnClickListener{
	final QueryResultLittleActivity activity;		//所属activity对象
	
	LittleRefreshListener(QueryResultLittleActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		// Opens the chart of this result.
		QueryResultLittleActivity.openChart(activity);
	}		
}
