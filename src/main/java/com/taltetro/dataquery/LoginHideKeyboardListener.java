/*
 * Click listener that hides the soft keyboard on the login screen, using the clicked view's window
 * token.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//隐藏键盘
final class LoginHideKeyboardListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginHideKeyboardListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 asks for a plain hide with no extra conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
