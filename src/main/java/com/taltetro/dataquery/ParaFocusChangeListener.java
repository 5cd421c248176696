/*
 * Saves typed text into the parameter's remark whenever a non-date input field gains or loses
 * focus, so the value survives when rows are rebuilt.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.taltetro.dataquery.local.QueryParm;

/**
 * 输入参数聚焦改变处理
 */
final class ParaFocusChangeListener implements OnFocusChangeListener{
	final ParaListAdapter adapter;										//所属adapter对象
	private final String type;											//参数类型
	private final QueryParm entry;										//参数实体对象
	private final ParaCellHolder holder;								//参数输入界面
	
	ParaFocusChangeListener(ParaListAdapter a, String t, QueryParm q, ParaCellHolder h){
		adapter = a;
		type = t;
		entry = q;
		holder = h;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Date and month fields are not focusable and get their remark from the date picker
		// instead.
		if(type.equalsIgnoreCase("date") || type.equalsIgnoreCase("month")){
			// 时间型参数无需处理
		}else{
			entry.setRemark(holder.input.getText().toString());
		}
	}
}
