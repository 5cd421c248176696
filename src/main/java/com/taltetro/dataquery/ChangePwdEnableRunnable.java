/*
 * Runnable that sets whether the change-password sure button takes clicks, using the flag fixed
 * when it was built.
 */
package com.taltetro.dataquery;

//设置确定按钮是否可点击
final class ChangePwdEnableRunnable implements Runnable {
	final ChangePwdActivity activity;
	private final boolean enableClick;

	ChangePwdEnableRunnable(ChangePwdActivity activity, boolean isEnabled) {
		this.activity = activity;
		enableClick = isEnabled;
	}

	@Override
	public final void run() {
		activity.sureButton.setClickable(enableClick);
	}
}
