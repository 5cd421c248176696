/*
 * Click listener for the settings screen's back button; it finishes the settings activity.
 */
package com.taltetro.dataquery;

import android.view.View;

//返回按钮
final class SysSettingCloseListener implements View.OnClickListener {
	final SysSettingActivity activity;

	SysSettingCloseListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
