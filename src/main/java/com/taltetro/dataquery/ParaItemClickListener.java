/*
 * Handles a tap on a condition row: records the row's QueryParm as the activity's selected
 * condition and, for date or month parameters, refreshes the conditions and opens the date picker.
 * Other types only change the selection.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.taltetro.dataquery.local.QueryParm;

/**
 * 列表选择页面及日期选择处理
 */
final class ParaItemClickListener implements OnItemClickListener{
	final QueryParaActivity activity;												// 所属activity对象
	
	ParaItemClickListener(QueryParaActivity a){ activity = a; }
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.selectedCondition = (QueryParm)activity.conditions.get(position);		//设定选择项目
		String type = activity.selectedCondition.getType();								//设定类型

		if (type.equalsIgnoreCase("date") || type.equalsIgnoreCase("month")) {			//处理日期输入
			activity.refreshConditions();												//刷新条件
			activity.showDatePicker();													//显示日期时间选择页面
		}
	}
}
