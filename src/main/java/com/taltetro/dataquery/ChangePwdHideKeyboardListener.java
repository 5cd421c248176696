/*
 * Click listener that hides the soft keyboard on the change-password screen when the view it is
 * attached to is tapped.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//隐藏键盘
final class ChangePwdHideKeyboardListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdHideKeyboardListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The clicked view's window token selects the window whose keyboard is hidden; flags 0
		// asks for a plain hide with no conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
