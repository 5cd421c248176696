/*
 * Lists the query functions held in application.queryItems and sends taps to
 * QueryFunItemClickListener. The title is application.companyName, which LoginActivity's
 * downloadQueryList stores. Back, settings, password change, exit and about buttons each get a
 * two-image pressed-state background and a listener that receives this activity. No data is loaded
 * here: the adapter shows whatever queryItems the application already holds when onCreate runs.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.QueryInfo;

import java.util.ArrayList;

/**
 * QueryFunctionList界面
 * 
 */
public class QueryFunListActivity extends Activity {
	// 功能列表
	private ListView funListView;
	// 标题上的backButton
	private Button backButton;
	// 标题上的设置按钮
	private Button settingButton;
	// 标题上的修改按钮
	private Button modifyButton;
	// 标题上的退出按钮
	private Button exitButton;
	// 标题上的关于按钮
	private Button aboutButton;
	// 标题上的TextView
	private TextView toolBarTitle;
	// 功能列表项数据适配器对象
	private FunListAdapter adapter;
	// 所选查询的参数集合
	ArrayList parms;
	// 查询菜单的Function
	QueryInfo queryItem;

	/**
	 * Shared application object that supplies queryItems and companyName. It is assigned in
	 * onCreate before the adapter is built.
	 */
	ExtApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen, keep-screen-on and no-title are set before setContentView, which the
		// no-title feature requires.
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.queryfunlist_activity);

		// 实例化ExtApplication
		application = (ExtApplication) getApplicationContext();
		// 统一使用ButtonStateView设置下Button的背景颜色
		ButtonStateView buttonStateView = new ButtonStateView(this);
		// 初始化前面定义的变量
		this.funListView = (ListView) this.findViewById(R.id.queryFunListView);
		this.backButton = (Button) this.findViewById(R.id.btnBack);
		this.settingButton = (Button) this.findViewById(R.id.btnSetting);
		this.modifyButton = (Button) this.findViewById(R.id.btnModify);
		this.exitButton = (Button) this.findViewById(R.id.btnExit);
		this.aboutButton = (Button) this.findViewById(R.id.btnAbout);
		this.toolBarTitle = (TextView) this.findViewById(R.id.tvToolBarTitle);
		// The adapter reads application.queryItems, so application must be assigned above this
		// line.
		this.adapter = new FunListAdapter(this, application.queryItems);
		// 列表项点击监听
		this.funListView.setOnItemClickListener(new QueryFunItemClickListener(
				this));
		this.funListView.setAdapter(adapter);
		// Shows the company name that the login download stored.
		this.toolBarTitle.setText(application.companyName);
		// 初始化Button的背景颜色
		Integer[] backStateSources = new Integer[2];
		// Index 0 is the normal image and index 1 the pressed one. Every toolbar button below
		// follows this pattern with its own pair.
		backStateSources[0] = R.drawable.btnback_normal;
		backStateSources[1] = R.drawable.btnback_select;
		this.backButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(backStateSources));
		// 返回按钮
		this.backButton.setOnClickListener(new QueryFunCloseListener(this));
		// Setting按钮处理
		Integer[] settingStateSources = new Integer[2];
		// This screen's settings button uses its own set and set_p images, not the ones on the
		// login screen.
		settingStateSources[0] = R.drawable.set;
		settingStateSources[1] = R.drawable.set_p;
		this.settingButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(settingStateSources));
		this.settingButton
				.setOnClickListener(new QueryFunSettingListener(this));
		// 修改按钮处理
		Integer[] modifyStateSources = new Integer[2];
		modifyStateSources[0] = R.drawable.mod;
		modifyStateSources[1] = R.drawable.mod_p;
		this.modifyButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(modifyStateSources));
		// The modify button opens the password change through QueryFunChangePwdListener.
		this.modifyButton
				.setOnClickListener(new QueryFunChangePwdListener(this));
		// 退出按钮处理
		Integer[] exitStateSources = new Integer[2];
		exitStateSources[0] = R.drawable.exit;
		exitStateSources[1] = R.drawable.exit_p;
		this.exitButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(exitStateSources));
		// The exit button is handled by QueryFunHomeListener.
		this.exitButton.setOnClickListener(new QueryFunHomeListener(this));
		// 关于按钮处理
		Integer[] aboutStateSources = new Integer[2];
		aboutStateSources[0] = R.drawable.about;
		aboutStateSources[1] = R.drawable.about_p;
		this.aboutButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(aboutStateSources));
		this.aboutButton.setOnClickListener(new QueryFunAboutListener(this));
	}

}
