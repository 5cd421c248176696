/*
 * Background thread for the connection test: it first switches off the link test button, then runs
 * SysSettingActivity.testConnection.
 */
package com.taltetro.dataquery;

//连接线程
final class SysSettingConnectThread extends Thread {
	final SysSettingConnectListener owner;

	SysSettingConnectThread(SysSettingConnectListener listener) {
		super();
		owner = listener;
	}

	@Override
	public final void run() {
		// Done before the test starts, so the button is already off while the test runs.
		SysSettingActivity.setLinkTestClickable(owner.activity, false);
		SysSettingActivity.testConnection(owner.activity);
	}
}
