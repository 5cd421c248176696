/*
 * Reacts to a date field click forwarded by the adapter: stores the clicked row's QueryParm as the
 * selected condition and, for date or month types, refreshes the conditions and opens the date
 * picker.
 */
package com.taltetro.dataquery;

import com.taltetro.dataquery.local.QueryParm;

/**
 * 日期选择页面及日期选择处理
 */
final class ParaSelectListener implements OnParaSelectedListener{
	final QueryParaActivity activity;												//所属activity对象
	
	ParaSelectListener(QueryParaActivity a){ activity = a; }
	
	@Override
	public void onParaSelected(int position) {
		activity.selectedCondition = (QueryParm)activity.conditions.get(position);		//设定选择项目
		String type = activity.selectedCondition.getType();								//设定类型

		if (type.equalsIgnoreCase("date") || type.equalsIgnoreCase("month")) {			//处理日期输入
			activity.refreshConditions();												//刷新条件
			activity.showDatePicker();													//显示日期时间选择页面
		}
	}
}
