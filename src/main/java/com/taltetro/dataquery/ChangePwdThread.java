/*
 * Background thread that runs the password change through ChangePwdActivity.runChangePassword, off
 * the thread that starts it.
 */
package com.taltetro.dataquery;

//修改密码线程
final class ChangePwdThread extends Thread {
	final ChangePwdActivity activity;

	ChangePwdThread(ChangePwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		ChangePwdActivity.runChangePassword(activity);
	}
}
