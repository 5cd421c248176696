/*
 * Click listener on the function list screen that opens the system settings screen, leaving the
 * function list activity running below it.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;

//系统设置按钮
final class QueryFunSettingListener implements View.OnClickListener {
	final QueryFunListActivity activity;

	QueryFunSettingListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SysSettingActivity.class);
		activity.startActivity(intent);
	}
}
