/*
 * Forwards clicks on a date or month input field to the adapter's parameter-selected listener with
 * the row position, so a listener such as ParaSelectListener can open the date picker.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 日期点击事件
 */
final class DateFieldClickListener implements OnClickListener{
	final ParaListAdapter adapter;						//所属adapter对象
	private final String type;							//所属参数类型
	private final int position;							//当前位置信息	
	
	DateFieldClickListener(ParaListAdapter a, String t, int p){
		adapter = a;
		type = t;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		//时间型触发
		if(type.equalsIgnoreCase("date") || type.equalsIgnoreCase("month")){
			// The listener field is public and may be unset; without it the click does nothing.
			if (adapter.listener != null) {
				adapter.listener.onParaSelected(position);		//触发OnParaSelectedListener,进行时间选择
			}
		}
	}
}
