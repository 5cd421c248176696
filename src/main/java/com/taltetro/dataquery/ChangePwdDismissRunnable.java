/*
 * Runnable that dismisses the change-password screen's wait dialog; waitDialog must be non-null
 * when it runs, since nothing here checks it.
 */
package com.taltetro.dataquery;

//隐藏对话框
final class ChangePwdDismissRunnable implements Runnable {
	final ChangePwdActivity activity;

	ChangePwdDismissRunnable(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.waitDialog.dismiss();
	}
}
