/*
 * Click listener on the login screen's setting button that opens the system settings screen
 * without finishing the login activity, so returning from settings lands back on login.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;

//设置按钮监听事件
final class LoginSettingListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSettingListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SysSettingActivity.class);
		activity.startActivity(intent);
	}
}
