/*
 * Click listener on the function list screen that opens the change-password screen without
 * finishing the function list activity.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;

//修改密码按钮
final class QueryFunChangePwdListener implements View.OnClickListener {
	final QueryFunListActivity activity;

	QueryFunChangePwdListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ChangePwdActivity.class);
		activity.startActivity(intent);
	}
}
