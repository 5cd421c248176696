/*
 * Click listener for the chart screen's back button; it just finishes the chart activity.
 */
package com.taltetro.dataquery;

import android.view.View;

//返回按钮监听事件
final class ChartCloseListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartCloseListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
