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
		// true ^ true is false, so the test button is disabled before the test starts.
		SysSettingActivity.setLinkTestClickable(owner.activity, true ^ true);
		SysSettingActivity.testConnection(owner.activity);
	}
}
