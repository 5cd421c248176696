/*
 * Runnable that shows a modal alert on the settings screen with a stored title and message; its
 * one button re-enables the link test button through SysSettingDialogClickListener.
 */
package com.taltetro.dataquery;

import android.app.AlertDialog;

//显示对话框
final class SysSettingAlertRunnable  implements Runnable {
	final SysSettingActivity activity;
	private final String msgTitle;
	private final String msgInfo;

	SysSettingAlertRunnable(SysSettingActivity sysSettingActivity, String msgTitle, String info) {
		activity = sysSettingActivity;
		this.msgTitle = msgTitle;
		msgInfo = info;
	}

	@Override
	public final void run() {
		AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(activity);
		// Not cancelable, so only the button closes the dialog, which makes sure the link test
		// button is switched back on.
		dialog.setTitle(msgTitle).setMessage(msgInfo).setCancelable(false).setPositiveButton("确定", new SysSettingDialogClickListener(this));
		dialog.create().show();
	}
}
