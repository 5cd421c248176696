/*
 * Click listener that hides the soft keyboard on the settings screen, using the window token of
 * the clicked view.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//隐藏键盘
final class SysSettingHideKeyboardListener implements View.OnClickListener {
	final SysSettingActivity activity;

	SysSettingHideKeyboardListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard without extra conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
