/*
 * Confirms the date chosen in the popup by copying the activity's current default date into the
 * selected condition's remark, then closes the popup.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * 确认选择当前日期
 */
final class ConfirmPopupListener implements OnClickListener{
	final QueryParaActivity activity;													//所属activity对象
	private final PopupWindow popup;													//选择日期范围的浮动窗体
	
	ConfirmPopupListener(QueryParaActivity a, PopupWindow p){
		activity = a;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		activity.selectedCondition.setRemark(activity.defaultDate);						//保存备注
		popup.dismiss();
		// Redraws the condition list so the cell shows the new remark.
		activity.conditionAdapter.notifyDataSetChanged();								//通知数据集发生变化
	}
}
