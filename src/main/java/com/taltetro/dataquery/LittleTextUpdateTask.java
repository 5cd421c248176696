/*
 * Runnable that writes the activity's current resultText into its txtView, reading the field only
 * when run.
 */
package com.taltetro.dataquery;

/**
 * 更新查询结果
 */
final class LittleTextUpdateTask implements Runnable{
	final QueryResultLittleActivity activity;		//所属activity对象
	
	LittleTextUpdateTask(QueryResultLittleActivity a){ activity = a; }
	
	@Override
	public void run() {
		activity.txtView.setText(activity.resultText);		
	}
}
