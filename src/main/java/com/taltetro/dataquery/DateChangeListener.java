/*
 * Keeps the activity's default date in step with the date picker, writing year-month for month
 * parameters and year-month-day for any other type.
 */
package com.taltetro.dataquery;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

/**
 * 日期选择处理
 */
final class DateChangeListener implements OnDateChangedListener{
	final QueryParaActivity activity;				//所属activity对象
	private final String dateType;					//时间格式
	
	DateChangeListener(QueryParaActivity a, String dt){
		activity = a;
		dateType = dt;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if(dateType.equalsIgnoreCase("month")){
			// DatePicker months count from zero, so a picker month of 2 is written as 03.
			activity.defaultDate = String.format("%d-%02d", year, (monthOfYear + 1));
		}else{
			activity.defaultDate = String.format("%d-%02d-%02d", year, (monthOfYear + 1), dayOfMonth);
		}
	}
}
