/*
 * Holds app-wide state that the activities reach through the Application object: server address,
 * operator credentials, file paths, the parsed query protocol and the latest query rows.
 * onTerminate closes LocalDatabase.
 */
package com.taltetro.dataquery;

import android.app.Application;
import android.util.DisplayMetrics;

import com.taltetro.dataquery.local.LocalDatabase;

import java.util.ArrayList;

public class ExtApplication extends Application {

	public String serverIp;
	public String operatorId;
	/**
	 * Starts empty, and ChangePwdActivity replaces it after a successful password change.
	 */
	public String password = "";
	public DisplayMetrics displayMetrics;
	//程序doc路径
	public  String docPath = "/data/data/com.taltetro.dataquery/doc" ;
	//数据库名
	public String databaseFile = "" ;
	//公司名称（功能列表的标题）
	public String companyName = "";
	//协议路径
	public String protocolPath = "" ;
	//解析后的协议
	public ArrayList queryItems;
	//协议名
	public String protocol;
	//返回的查询数据
	public ArrayList dataRows;
	//提示操作员号
	public String remindOperId = "Y";
	//是否有演示按钮
	public boolean demonstrationMode = true;
	
	public ExtApplication() {
		this.operatorId = "";
	}
	/* (non-Javadoc)
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		LocalDatabase.close();
		super.onTerminate();
	}

}
