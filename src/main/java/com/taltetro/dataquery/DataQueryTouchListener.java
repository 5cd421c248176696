/*
 * Touch listener on the start screen: any touch cancels the splash timer and opens the login
 * screen at once.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

//启动屏触摸操作
final class DataQueryTouchListener implements View.OnTouchListener {
	final DataQueryActivity activity;

	DataQueryTouchListener(DataQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Cancelling the timer first keeps any task still scheduled on it from running after this
		// touch.
		activity.splashTimer.cancel();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}
}
