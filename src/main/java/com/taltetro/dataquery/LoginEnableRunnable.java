/*
 * Runnable that makes the login button clickable again; the only constructor always sets the flag
 * to true.
 */
package com.taltetro.dataquery;

//登录按钮可以点击
final class LoginEnableRunnable implements Runnable {
	final LoginActivity activity;

	private final boolean enableClick;
	
	LoginEnableRunnable(LoginActivity activity) {
		this.activity = activity;
		enableClick = true;
	}

	@Override
	public final void run() {
		activity.loginButton.setClickable(enableClick);
	}
}
