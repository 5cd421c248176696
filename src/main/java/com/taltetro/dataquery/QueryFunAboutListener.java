/*
 * Click listener on the function list screen's about button that opens the about screen without
 * finishing the function list activity.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;

//关于我们按钮
final class QueryFunAboutListener implements View.OnClickListener {
	final QueryFunListActivity activity;

	QueryFunAboutListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
}
