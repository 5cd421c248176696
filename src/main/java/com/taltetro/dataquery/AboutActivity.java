/*
 * Builds a static About screen: a back button with normal and pressed backgrounds, a version label
 * and a list of four contact rows shown through a SimpleAdapter. Everything is set up once in
 * onCreate, and no state is kept after it.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.taltetro.dataquery.local.ButtonStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutActivity extends Activity {
	private Button backButton;// 返回按钮
	private TextView versionText;//版本号
	private ListView contactList;//联系方式列表
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏设置，隐藏窗口所有装饰  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//持锁，不让锁屏，且全亮 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//去除activity标题 
        requestWindowFeature(Window.FEATURE_NO_TITLE);	
        
		// The window flags and the no-title feature are applied before the layout is set, because
		// requestWindowFeature must be called before any content is added to the window.
		setContentView(R.layout.about_activity);
		
		//设置退出钮背景设置
		ButtonStateView bgStateView = new ButtonStateView(this);
		backButton = (Button)findViewById(R.id.btnBack);	
		// The two drawables are passed in this order to ButtonStateView.createStateDrawable, which
		// builds the back button's background from them.
		Integer[] btnBgAbout = new Integer[]{ R.drawable.btnback_normal, R.drawable.btnback_select};
		backButton.setBackgroundDrawable(bgStateView.createStateDrawable(btnBgAbout));
		backButton.setOnClickListener(new AboutCloseListener(this));
		
		//版本号显示
		versionText = (TextView)findViewById(R.id.tvCurrentVersion);
		versionText.setText("1.0.4 Build: 2013.04.19");
		
		//联系方式列表显示
		contactList = (ListView)findViewById(R.id.contactListView);
		// Each map is one list row. Its "text" and "Num" keys are the keys the adapter below binds
		// to the cell's tvtext and tvnum views, so a new row needs both keys.
		List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map1 = new  HashMap<String, String>();
		HashMap<String, String> map2 = new  HashMap<String, String>();
		HashMap<String, String> map3 = new  HashMap<String, String>();
		HashMap<String, String> map4 = new  HashMap<String, String>();
		map1.put("text", "邮编");
		map1.put("Num", "000000");
		listData.add(map1);
		map2.put("text", "总机");
		map2.put("Num", "000-0000-0001");
		listData.add(map2);
		map3.put("text", "传真");
		map3.put("Num", "000-0000-0002");
		listData.add(map3);
		map4.put("text", "网站");
		map4.put("Num", "www.vendor.example");
		listData.add(map4);
		// 新建一个适配器，显示联系方式与对应电话
		SimpleAdapter adapter = new SimpleAdapter(this, listData, R.layout.about_listview_cell,
								new String [] { "text", "Num" },
								new int[]{R.id.tvtext,R.id.tvnum});
		// Rows appear in the order they were added to listData: postcode, switchboard, fax and
		// then website.
		contactList.setAdapter(adapter);
	}


	
	
}
