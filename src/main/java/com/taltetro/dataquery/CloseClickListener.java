/*
 * Finishes the query parameter activity on click, so the user returns to the previous screen
 * without running a query.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回上一个查询页面及参数选择处理
 */
final class CloseClickListener implements OnClickListener{
	final QueryParaActivity activity;						// 所属activity对象
	
	CloseClickListener(QueryParaActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}		
}
