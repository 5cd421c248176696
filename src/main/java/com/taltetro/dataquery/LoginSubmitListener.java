/*
 * Click listener for the login button; it hands the click straight to the activity's login method.
 */
package com.taltetro.dataquery;

import android.view.View;

//登录按钮监听事件
final class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Starts login.
		activity.login();
	}
}
