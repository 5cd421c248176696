/*
 * Closes the about screen, by finishing the activity it was given, when the view it listens to is
 * clicked.
 */
package com.taltetro.dataquery;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;
	AboutCloseListener(AboutActivity ac) {
		activity = ac;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
