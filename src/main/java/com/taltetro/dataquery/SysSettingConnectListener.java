/*
 * Click listener for the connection test button that runs the test on a new background thread, one
 * thread per click.
 */
package com.taltetro.dataquery;

import android.view.View;

//连接测试按钮监听
final class SysSettingConnectListener implements View.OnClickListener {
	final SysSettingActivity activity;

	SysSettingConnectListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		Thread connectThread = new SysSettingConnectThread(this);
		connectThread.start();
	}
}
