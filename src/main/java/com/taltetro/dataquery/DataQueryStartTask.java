/*
 * Timer task that starts a fixed intent from the data-query activity when its timer fires.
 */
package com.taltetro.dataquery;

import android.content.Intent;

import java.util.TimerTask;

//启动任务
final class DataQueryStartTask extends TimerTask {
	final DataQueryActivity activity;
	private final Intent intent;

	DataQueryStartTask(DataQueryActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		// A TimerTask runs on the timer's own thread, not on the UI thread.
		activity.startActivity(intent);
	}
}
