/*
 * Runnable that replaces the text shown in the change-password wait dialog with a message captured
 * when it was built.
 */
package com.taltetro.dataquery;

//修改对话框提示信息
final class ChangePwdMessageRunnable implements Runnable {
	final ChangePwdActivity activity;
	private final String message;

	ChangePwdMessageRunnable(ChangePwdActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// A message that arrives before the dialog exists is dropped instead of failing.
		if (activity.waitDialog != null){
			activity.waitDialog.updateMessage(message);
		}
	}
}
