/*
 * Runnable that sets whether the settings screen's serverConnect button takes clicks, using the
 * flag given at construction.
 */
package com.taltetro.dataquery;

//设置连接测试按钮是否可点击
final class  SysSettingEnableRunnable implements Runnable {
	final SysSettingActivity activity;
	private final boolean enableClick;

	SysSettingEnableRunnable(SysSettingActivity sysSettingActivity, boolean isEnabled) {
		activity = sysSettingActivity;
		enableClick = isEnabled;
	}

	@Override
	public final void run() {
		activity.serverConnect.setClickable(enableClick);
	}
}
