/*
 * Closes the date range popup when its cancel control is clicked, leaving the selected condition's
 * saved value unchanged.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * 取消日期范围选择
 */
final class CancelPopupListener implements OnClickListener{
	final QueryParaActivity activity;													//所属activity对象
	private final PopupWindow popup;													//选择日期范围的浮动窗体
	
	CancelPopupListener(QueryParaActivity a, PopupWindow p){
		activity = a;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
