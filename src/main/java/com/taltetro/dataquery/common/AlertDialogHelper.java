/*
 * Builds and shows the alert inside a Runnable posted with runOnUiThread, so a caller on a worker
 * thread returns at once and the dialog appears later.
 */
package com.taltetro.dataquery.common;

import android.app.Activity;
import android.app.AlertDialog;

/***********************************************************************
 * 提示框：可在后台线程调用，在界面线程显示只带一个按钮的提示
 ***********************************************************************/
public final class AlertDialogHelper {

	public static void show(final String title, final String message,
			final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null listener leaves the button's click to the dialog's own dismissal.
				new AlertDialog.Builder(activity).setTitle(title)
						.setMessage(message).setPositiveButton("确定", null)
						.show();
			}
		});
	}
}
