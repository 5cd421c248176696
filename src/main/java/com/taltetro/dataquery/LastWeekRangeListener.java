package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * 日期范围：上周
 */
final class LastWeekRangeListener implements OnClickListener{
	/**
	 * Range code 7 is the only thing that sets this listener apart from the other range buttons.
	 */
	final QueryParaActivity activity;														//所属activity对象
	private final PopupWindow popup;														//选择日期范围的浮动窗体
	
	LastWeekRangeListener(QueryParaActivity a, PopupWindow p){
		activity = a;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		// The activity fills in this range and closes the popup.
		activity.selectDateRange(popup, 7);
	}
}
