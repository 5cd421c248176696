/*
 * Click listener for the login screen's exit button; it finishes the login activity.
 */
package com.taltetro.dataquery;

import android.view.View;

//退出按钮监听事件
final class LoginCloseListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCloseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();// 关闭当前Activity
	}
}
