/*
 * Item click listener on the function list: it stores the chosen query and its parameter list on
 * the activity, then opens the parameter screen or, for queries with no parameters, a result
 * screen chosen by the query type.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltetro.dataquery.local.QueryInfo;

//选择了对应的功能模块点击后，先传递参数，再跳转到其他界面
final class QueryFunItemClickListener implements AdapterView.OnItemClickListener {
	final QueryFunListActivity activity;

	QueryFunItemClickListener(QueryFunListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The target screen gets only the list position as an extra; the chosen query itself is
		// kept on the activity.
		intent.putExtra("position", position);
		
		//将对应的功能模块的参数传递下去
		activity.queryItem = (QueryInfo) activity.application.queryItems.get(position);
		activity.parms = activity.queryItem.parms;
		
		// With no parameters the query can run at once: type M opens the multi-row result screen,
		// S the single-row one, and any other type, compared case-insensitively, the little result
		// screen.
		if (activity.parms.size() == 0) {
			// 不需要输入参数
			if (activity.queryItem.getType().equalsIgnoreCase("M")) {
				intent.setClass(activity, QueryResultMultiActivity.class);
			}
			else if (activity.queryItem.getType().equalsIgnoreCase("S")) {
				intent.setClass(activity, QueryResultSingleActivity.class);
			}
			else {
				intent.setClass(activity, QueryResultLittleActivity.class);
			}
		} else {
			// 需要输入参数
			intent.setClass(activity, QueryParaActivity.class);
		}
		//把参数传递给即将跳入的目标activity
		activity.startActivity(intent);
	}
}
