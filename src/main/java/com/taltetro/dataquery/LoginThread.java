/*
 * Runs the login in the background: it downloads the query list from the server, and on success
 * rebuilds the shared query list and opens the function list screen. On failure it shows the error
 * text gathered by downloadQueryList and re-enables the login button. Demonstration mode is
 * switched off only when the query definitions load.
 */
package com.taltetro.dataquery;

import android.content.Intent;

import com.taltetro.dataquery.common.AlertDialogHelper;
import com.taltetro.dataquery.local.LocalDatabase;
import com.taltetro.dataquery.local.QueryXmlParser;

import java.util.ArrayList;

//登录线程
final class LoginThread extends Thread {
	final LoginActivity activity;

	LoginThread(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// downloadQueryList appends its error text here; it is shown only when the connection
		// fails.
		StringBuilder errMsg = new StringBuilder("");
		boolean isConnect = activity.downloadQueryList(errMsg);// 连接服务器取数据
		if (isConnect) {
			// A fresh list each login, which loadQueries then fills from the protocol file.
			activity.application.queryItems = new ArrayList();
			// 功能组名称
			activity.application.protocol = QueryXmlParser.getProtocolTitle(activity.application.protocolPath);
			// 处理功能列表
			if (QueryXmlParser.loadQueries(activity.application.protocolPath, activity.application.queryItems)) {
				// Only a successful load leaves demonstration mode, both in the stored parameter
				// and in memory.
				LocalDatabase.saveSysParm("DemonStrateMode", "N");
				activity.application.demonstrationMode = false;
				// An empty company name falls back to the protocol title read above.
				if(activity.application.companyName.equalsIgnoreCase("")){
					activity.application.companyName = activity.application.protocol;
				}
			}
			// The function list screen opens whether or not loadQueries succeeded.
			Intent intent = new Intent(activity, QueryFunListActivity.class);
			activity.startActivity(intent);
		} else {
			// Shows the collected error text with an empty title.
			AlertDialogHelper.show("", errMsg.toString(), activity);
			activity.enableLoginButton();
		}
	}
}
