/*
 * Splash screen that prepares the shared ExtApplication before login. onCreate stores the display
 * metrics, makes sure QueryProtocol.xml is in the private doc directory and reads its protocol
 * title. It then opens the local database and loads the demonstration flag, whether to remember
 * the operator id, the last operator id and the server address. Finally it schedules
 * DataQueryStartTask on a Timer to open LoginActivity after two seconds and hands touches on the
 * image to DataQueryTouchListener. The back key and onDestroy both cancel that timer.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.LocalDatabase;
import com.taltetro.dataquery.local.QueryXmlParser;

import java.io.File;
import java.util.Timer;

public class DataQueryActivity extends Activity {
	
	private ImageView splashImage;

	Timer splashTimer;
	private ExtApplication app;
	
	/**
	 * Filled in onCreate and shared through app.displayMetrics; ChartActivity reads its
	 * scaledDensity to size chart text.
	 */
	private final DisplayMetrics metrics = new DisplayMetrics();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
        //全屏设置，隐藏窗口所有装饰  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//持锁，不让锁屏，且全亮 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//去除activity标题 
        requestWindowFeature(Window.FEATURE_NO_TITLE);	
        
        //设置activity启动画面取得屏幕高度
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setContentView(R.layout.viewmain);
		Log.d("RUN","----1");
		
		//全局参数设置
		this.app = (ExtApplication)this.getApplicationContext();
		this.app.displayMetrics = metrics;
		
		//db及xml参数文件放入doc目录
        File docDir = this.app.getDir("doc", MODE_PRIVATE);
        // Returns early, before any setting is loaded or the timer is started.
        if (docDir == null) return ;
        this.app.docPath = docDir.getPath();
        File cfgFile = new File(docDir,"QueryProtocol.xml");
        // The asset is copied only when no file exists; an existing copy is never overwritten. A
        // failed copy is logged and its partial file removed, so the next start copies it again.
        if( ! cfgFile.exists() ){
        	this.app.protocolPath = docDir.getPath()+ "/QueryProtocol.xml";
        	try {
        		CommonUtils.copyAssetFile(this,"QueryProtocol.xml",this.app.protocolPath);
        	} catch (Exception e) {
        		Log.v("ERROR","Exception",e); 
        		cfgFile.delete();
        	}
        }else{
        	this.app.protocolPath = docDir.getPath()+ "/QueryProtocol.xml";
        } 
        // The title parsed from protocolPath by QueryXmlParser is kept in app.protocol.
        this.app.protocol = QueryXmlParser.getProtocolTitle(this.app.protocolPath);
        // Opening and immediately closing the database creates its file if it does not exist yet.
        this.app.openOrCreateDatabase("siss.query.db",MODE_PRIVATE,null).close();
        this.app.databaseFile = docDir.getPath() + "/" + "siss.query.db";
        Log.v("databasefile",this.app.databaseFile);
        //SQLITE
        LocalDatabase.open(this.app);
        
        //演示开关
        String demonstrationMode = LocalDatabase.getSysParm("DemonStrateMode",null);
        // A missing or empty DemonStrateMode turns demonstration mode on. Otherwise only "Y", in
        // any case, turns it on.
        if( demonstrationMode == null || demonstrationMode.equalsIgnoreCase("")) {
        	this.app.demonstrationMode = true;
        } else{
        	this.app.demonstrationMode = demonstrationMode.equalsIgnoreCase("Y");
        }
        //是否需要输入操作员号
        String isRemindOperId = LocalDatabase.getSysParm("isRemindOperId",demonstrationMode);
        // Anything other than "Y" (any case), including null, is stored as "N", so remindOperId
        // ends up as either "Y" or "N".
        if( isRemindOperId == null || ! isRemindOperId.equalsIgnoreCase("Y")) {
        	this.app.remindOperId = "N";
        } else { 
        	this.app.remindOperId = "Y";
        }
        
        //获取上次输入的营业员号
        if( this.app.remindOperId.equalsIgnoreCase("Y")){
        	// Only read when remembering is on. Otherwise operatorId keeps its current value,
        	// which the ExtApplication constructor sets to "".
        	String lastoperId = LocalDatabase.getSysParm("LastOperId","");
        	if(lastoperId == null || lastoperId.equalsIgnoreCase("")) {
        		this.app.operatorId = "";
        	} else{
        		this.app.operatorId = lastoperId;
        	}
        }
        
        //设置为缺省值
        this.app.serverIp = LocalDatabase.getSysParm("ServerIp","ipad.vendor.example");
        
        splashImage = (ImageView) findViewById(R.id.imageView);
        
        //转向登陆界面
        Intent intent = new Intent(this, LoginActivity.class);
        //启动等待计时器
        splashTimer = new Timer();
        // The task receives the LoginActivity intent and runs once, 2000 ms after scheduling.
        DataQueryStartTask gotoLoginActivityTask = new DataQueryStartTask(this, intent);
        splashTimer.schedule(gotoLoginActivityTask, 2000);
        splashImage.setOnTouchListener(new DataQueryTouchListener(this));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retFlag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			//如果是返回键,关闭timer，退出程序
			splashTimer.cancel();
			this.finish();
		}else{
			retFlag = super.onKeyDown(keyCode, event);
		}
		return retFlag;
	}

	@Override
	protected void onDestroy() {
		// This also stops the pending task when the activity is destroyed without the back key.
		splashTimer.cancel();
		super.onDestroy();
	}

}
