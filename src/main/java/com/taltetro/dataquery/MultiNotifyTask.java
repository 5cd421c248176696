/*
 * Runnable telling the activity's list adapter that its data changed, so the rows redraw.
 */
package com.taltetro.dataquery;

/**
 * 更新当前列表
 */
final class MultiNotifyTask implements Runnable{
	final QueryResultMultiActivity activity;		//所属activity对象
	
	MultiNotifyTask(QueryResultMultiActivity a){ activity = a; }
	
	@Override
	public void run() {
		activity.arrayAdapter.notifyDataSetChanged();	
	}
}
