/*
 * Runs a query from the parameter screen: refreshes conditions, disables the search button, checks
 * required parameters, saves each checked value locally, then opens the result activity matching
 * the query type. A missing required value shows an alert, re-enables the button and stops.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.taltetro.dataquery.common.AlertDialogHelper;
import com.taltetro.dataquery.local.LocalDatabase;
import com.taltetro.dataquery.local.QueryParm;

/**
 * 查询
 */
final class QueryClickListener implements OnClickListener{
	final QueryParaActivity activity;										//所属activity对象		
	
	QueryClickListener(QueryParaActivity a){ activity = a; }

	@Override
	public void onClick(View v) {
		activity.refreshConditions();										//刷新条件
		activity.searchButton.setClickable(false);							//按钮暂时不可用
		
		//验证输入支持输入条件并保存参数
		for(int index=0; index<activity.conditions.size(); index++){
			QueryParm curParm = (QueryParm)activity.conditions.get(index);
			// Required means isNeedInput is 1; a null or empty remark fails the check.
			if((curParm.getRemark() == null || curParm.getRemark().equalsIgnoreCase("")) &&
			   (curParm.getIsNeedInput() != null && curParm.getIsNeedInput().equalsIgnoreCase("1"))){
				// 必须输入不能为空的参数
				AlertDialogHelper.show("提示","必须输入 " + curParm.getText(), activity);
				// Parameters before the failing one have already been saved by this point.
				activity.searchButton.setClickable(true);
				return;
			} else {
				// 保存提示信息
				LocalDatabase.saveRemindParm(activity.queryItem.getId(), String.valueOf(index), curParm.getRemark());
			}
		}
		
		//根据查询类型，显示不同的查询查询结果页面
		Intent intent;
		// M opens the multi-row result, S the single-row one, and any other type the remaining
		// result activity.
		if(activity.queryItem.getType().equalsIgnoreCase("M")) {			//多行列表类型
			intent  = new Intent(activity, QueryResultMultiActivity.class);
		} else if(activity.queryItem.getType().equalsIgnoreCase("S")) {	//单行列表类型
			intent  = new Intent(activity, QueryResultSingleActivity.class);
		} else {																				//其它类型
			intent  = new Intent(activity, QueryResultLittleActivity.class);
		}
		intent.putExtra("position", activity.position);											//传递位置信息
		activity.startActivityForResult(intent, 1);
	}
}
