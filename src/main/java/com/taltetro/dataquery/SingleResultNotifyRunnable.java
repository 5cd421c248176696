/*
 * Runnable that tells the single-result screen's adapter its data changed so the list redraws;
 * Android expects this call on the UI thread.
 */
package com.taltetro.dataquery;

//通知列表数据已改变
final class SingleResultNotifyRunnable implements Runnable {
	final QueryResultSingleActivity activity;

	SingleResultNotifyRunnable(QueryResultSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.arrayAdapter.notifyDataSetChanged();
	}
}
