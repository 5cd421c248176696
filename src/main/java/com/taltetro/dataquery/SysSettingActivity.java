/*
 * Settings screen for the server address and port. onCreate loads the stored server IPs from
 * LocalDatabase into a list, fills the fields from the stored parameters and wires listener
 * classes to the buttons, the list and the background. Those listeners call the static helpers
 * here. Alerts and button state go through runOnUiThread, so testConnection can be called from a
 * worker thread. onResume makes the link-test button clickable again.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.dataquery.common.JniSocketClient;
import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.LocalDatabase;

import java.util.ArrayList;

public class SysSettingActivity extends Activity {
	/**
	 * The adapter wraps this very list, so reloads must fill it in place rather than replace it.
	 */
	ArrayList serverIps = new ArrayList();
	ExtApplication extApplication;
	EditText etServerIP, etServerPort;
	private ListView lstServerIPs;
	ArrayAdapter adapter;
	private Button btnBack, btnSave, deleteServerIPs;
	Button serverConnect;
	private TextView tvTitle;
	private LinearLayout settingLayout;

	/**
	 * Posts the change to the UI thread so a worker thread can switch the link-test button on or
	 * off.
	 */
	static void setLinkTestClickable(SysSettingActivity activity, boolean clickable) {
		activity.runOnUiThread(new SysSettingEnableRunnable(activity, clickable));
	}

	final void showAlert(String title, String msg){
		runOnUiThread(new SysSettingAlertRunnable(this, title, msg));
	}

	/**
	 * Deletes the address currently typed in the field (trimmed), not a selected row, then reloads
	 * the list and notifies the adapter. It touches views directly, so it must run on the UI
	 * thread.
	 */
	static void removeServerIp(SysSettingActivity activity) {
		LocalDatabase.deleteServerIp(activity.etServerIP.getText().toString().trim());
		LocalDatabase.loadServerIps(activity.serverIps);
		activity.adapter.notifyDataSetChanged();
		activity.etServerIP.setText("");
	}

	/**
	 * Opens a connection to the trimmed host and port from the fields and reports the result with
	 * showAlert; an exception's message is shown instead. finally closes the client whenever it is
	 * still connected.
	 */
	static void testConnection(SysSettingActivity activity) {
		JniSocketClient client = new JniSocketClient(activity);
		try {
			if (!client.Open(activity.etServerIP.getText().toString().trim(), activity.etServerPort.getText().toString().trim())) {
				activity.showAlert("提示", "测试连接失败！");
			} else {
				activity.showAlert("提示", "测试连接成功！");
			}
		} catch (Exception e) {
			activity.showAlert("错误提示", e.getMessage());
			return;
		} finally {
			if (client.isConnected()) {
				client.Close();
			}
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syssetting_activity);
			
		extApplication = (ExtApplication) getApplicationContext();
		btnBack = (Button) findViewById(R.id.btnBack);
		btnSave = (Button) findViewById(R.id.btnSave);
		serverConnect = (Button) findViewById(R.id.btnLinkTest);
		deleteServerIPs = (Button) findViewById(R.id.deleteIp);
		tvTitle = (TextView) findViewById(R.id.tvToolBarTitle);
		etServerIP = (EditText) findViewById(R.id.etServerIP);
		lstServerIPs = (ListView) findViewById(R.id.serverIp);
		etServerPort = (EditText) findViewById(R.id.etServerPort);
		settingLayout = (LinearLayout) findViewById(R.id.SysSettingLayout);

		ButtonStateView buttonStateView = new ButtonStateView(this);
		// Filled before the adapter is built so the list shows at once.
		LocalDatabase.loadServerIps(serverIps);
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, serverIps);
		
		tvTitle.setText(extApplication.protocol);
		// 参数初始化
		etServerIP.setText(LocalDatabase.getSysParm("ServerIp","server.example"));
		etServerPort.setText(LocalDatabase.getSysParm("ServerPort","16900"));
		
		lstServerIPs.setAdapter(adapter);
		lstServerIPs.setOnItemClickListener(new SysSettingItemClickListener(this));
		Integer[] backStateSources = { R.drawable.btnback_normal, R.drawable.btnback_select };
		btnBack.setBackgroundDrawable(buttonStateView.createStateDrawable(backStateSources));
		btnBack.setOnClickListener(new SysSettingCloseListener(this));

		settingLayout.setOnClickListener(new SysSettingHideKeyboardListener(this));
		
		Integer[] saveStateSources = { R.drawable.btnset_normal, R.drawable.btnset_select };
		btnSave.setBackgroundDrawable(buttonStateView.createStateDrawable(saveStateSources));
		btnSave.setOnClickListener(new SysSettingSaveListener(this));
		
		deleteServerIPs.setOnClickListener(new SysSettingDeleteListener(this));
		
		Integer[] linkTestStateSources = { R.drawable.btnnormal72, R.drawable.btnseleted72 };
		serverConnect.setBackgroundDrawable(buttonStateView.createStateDrawable(linkTestStateSources));
		serverConnect.setOnClickListener(new SysSettingConnectListener(this));
	}
	
	@Override
	protected void onResume(){
		// Set before super.onResume so the button is usable again after being disabled through
		// setLinkTestClickable.
		serverConnect.setClickable(true);
		super.onResume();
	}

}
