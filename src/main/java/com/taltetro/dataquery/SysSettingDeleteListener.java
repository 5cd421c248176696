package com.taltetro.dataquery;

import android.view.View;

//删除按钮
final class SysSettingDeleteListener implements View.OnClickListener {
	final SysSettingActivity activity;

	/**
	 * removeServerIp is static, so the listener only carries the settings screen it acts on.
	 */
	SysSettingDeleteListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		// Deletes the server in the address field.
		SysSettingActivity.removeServerIp(activity);
	}
}
