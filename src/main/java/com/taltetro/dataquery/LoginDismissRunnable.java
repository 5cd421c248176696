/*
 * Runnable that dismisses the login loading dialog; loadingDialog must be non-null when it runs.
 */
package com.taltetro.dataquery;

//登录线程-不显示等待对话框
final class LoginDismissRunnable implements Runnable {
	final LoginActivity activity;

	LoginDismissRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingDialog.dismiss();
	}
}
