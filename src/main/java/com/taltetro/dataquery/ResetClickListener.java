/*
 * Reruns the activity's condition refresh on click, the same step done before a query or a date
 * pick.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 刷新条件
 */
final class ResetClickListener implements OnClickListener{
	final QueryParaActivity activity;							//所属activity对象
	
	ResetClickListener(QueryParaActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.refreshConditions();
	}
}
