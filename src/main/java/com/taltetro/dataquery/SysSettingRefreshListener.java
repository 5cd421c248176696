package com.taltetro.dataquery;

import android.view.View;

//刷新按钮
final class SysSettingRefreshListener implements View.OnClickListener {
	final SysSettingActivity activity;

	SysSettingRefreshListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		// Deletes the server in the address field.
		SysSettingActivity.removeServerIp(activity);
	}
}
