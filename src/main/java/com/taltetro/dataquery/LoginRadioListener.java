/*
 * Listener on the login screen's radio group that records in the shared application object whether
 * the operator is remembered, as the flag Y or N, following whichever of the two radio buttons is
 * checked.
 */
package com.taltetro.dataquery;

import android.widget.RadioGroup;

//是否记住操作员
final class LoginRadioListener implements RadioGroup.OnCheckedChangeListener {
	final LoginActivity activity;

	LoginRadioListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int id) {
		// Any other checked id leaves remindOperId unchanged.
		if (id == activity.remindRadioButton1.getId()) {
			activity.application.remindOperId = "Y";// 记住操作员
		} else if (id == activity.remindRadioButton2.getId()) {
			activity.application.remindOperId = "N";// 不记住操作员
		}
	}
}
