/*
 * Runnable that swaps the login loading dialog's text for a message stored when it was built.
 */
package com.taltetro.dataquery;

//登录线程-等待对话框提示信息
final class LoginMessageRunnable implements Runnable {
	final LoginActivity activity;
	private final String message;

	LoginMessageRunnable(LoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// A message that arrives before the dialog exists is simply dropped.
		if (activity.loadingDialog != null)
			activity.loadingDialog.updateMessage(message);
	}
}
