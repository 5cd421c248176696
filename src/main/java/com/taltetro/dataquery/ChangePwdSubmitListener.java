package com.taltetro.dataquery;

import android.view.View;

//确定按钮
final class ChangePwdSubmitListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdSubmitListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The sure button stops taking clicks before submit() runs.
		ChangePwdActivity.disableSureButton(activity);
		activity.submit();
	}
}
