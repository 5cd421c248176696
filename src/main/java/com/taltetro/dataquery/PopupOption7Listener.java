package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * 日期范围Option处理
 */
final class PopupOption7Listener implements OnClickListener{
	final QueryParaActivity activity;														//所属activity对象
	private final PopupWindow popup;														//选择日期范围的浮动窗体
	
	PopupOption7Listener(QueryParaActivity a, PopupWindow p){
		activity = a;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		// Range option 7 goes to the activity, which handles the popup.
		activity.selectDateRange(popup, 7);
	}
}
