/*
 * Lets an operator change the password. submit checks the three fields, shows a wait dialog the
 * user cannot cancel and starts ChangePwdThread. runChangePassword calls changePassword and shows
 * the outcome. changePassword opens a JniSocketClient, sends the operator id, the current password
 * and the new password, and parses a three-field reply. Button, message and dialog changes are
 * posted through runOnUiThread with small Runnable classes, so they can be requested from the
 * worker thread. On success the new password replaces app.password in the shared ExtApplication,
 * and the sure button is made clickable again after every attempt.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltetro.dataquery.common.AlertDialogHelper;
import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.common.JniSocketBuffer;
import com.taltetro.dataquery.common.JniSocketClient;
import com.taltetro.dataquery.common.LoadingDialog;
import com.taltetro.dataquery.local.ButtonStateView;

import org.apache.http.util.EncodingUtils;

public class ChangePwdActivity extends Activity {

	private Button backButton;
	Button sureButton;
	ExtApplication app;
	LoadingDialog waitDialog;
	private EditText operatorEdit;
	private EditText newPasswordEdit;
	private EditText ensurePasswordEdit;
	private LinearLayout changePwdLayout;
	/**
	 * Holds the confirmed password from submit until runChangePassword copies it into app.password
	 * on success.
	 */
	String newPwd;
	
	//供监听器调用
	static void disableSureButton(ChangePwdActivity activity)
	{
		activity.setSureButtonClickable(false);
	}
	private void setWaitMessage(String message)
	{
		runOnUiThread(new ChangePwdMessageRunnable(this,message));
	}
	/**
	 * The change is posted through ChangePwdEnableRunnable, so it takes effect later on the UI
	 * thread, not before this method returns.
	 */
	private void setSureButtonClickable(boolean clickable)
	{
		runOnUiThread(new ChangePwdEnableRunnable(this,clickable));
	}
	/**
	 * Returns true only when the reply's status field is "Y". Every other path returns false with
	 * a reason in errorMessage; on success errorMessage holds the server's message. The finally
	 * block closes a connected socket and dismisses a showing wait dialog on every path.
	 */
	private boolean changePassword(StringBuilder errorMessage)
	{
		boolean result = false;
		JniSocketClient jniSock = new JniSocketClient(this);
		try {
			setWaitMessage("正在连接......");
			//连接服务器
			Log.d("ChangePwdActivity jniSock.Open()：","打开连接!");
			if ( ! jniSock.Open()){
				errorMessage.append("连接服务失败!");
				return result;
			}
			// Fields are joined by tabs, so operator "1001", current "abc" and new "xyz" give
			// "1001\tabc\txyz".
			String sendMessage = this.app.operatorId + "\t" + this.app.password + "\t" + newPwd;
			Log.d("changepwd sendmessage:",this.app.operatorId);
			
			setWaitMessage("正在发送请求......");
			
			//发送修改密码消息
			JniSocketBuffer locSockBuffer = jniSock.SockComm(2, "30", sendMessage, 3);
			// A non-positive dataLength means no reply data arrived, and this is treated as a
			// failed request.
			if( locSockBuffer.dataLength <= 0){
				errorMessage.append("修改秘密请求失败！");
				return result;
			}
			String str = EncodingUtils.getString(locSockBuffer.dataArray,"UTF-8");
			Log.d("changepwd req Recv:",str);
			
			//返回消息
			String[] resultData = CommonUtils.splitFields(str);
			// A valid reply has exactly three fields, for example "30", "Y" and a message, where
			// the first field must echo the request code "30".
			if (  resultData.length != 3 ||  ! resultData[0].equals("30") ){
				errorMessage.append("修改秘密返回数据(格式)错误！");
				return result;
			}
			
			// The status is compared ignoring case, so "y" also succeeds. For any other value the
			// third field is reported as the error text.
			if( !  resultData[1].equalsIgnoreCase("Y")){
				errorMessage.append(resultData[2]);
				return result;
			}else{
				errorMessage.append(resultData[2]);
				result = true;
			}
			
			return result;
			
		}catch ( Exception  err ){
			// Any exception becomes a failure message that includes its text, instead of
			// propagating out of the worker thread.
			String errMessage = "程序异常！\n"+ err.getMessage() + "\n" ;
			errorMessage.append("修改秘密失败！\n" + errMessage);
			return result;
		}finally {
			if (jniSock.isConnected()) {
				jniSock.Close();
			}
			//任务完成
			if (waitDialog.isShowing()){
				// waitDialog is created in submit before the worker thread starts, so it is set
				// whenever this runs.
				dismissWaitDialog();
			}
		}
	}

	private void dismissWaitDialog()
	{
		this.runOnUiThread(new ChangePwdDismissRunnable(this));
	}
	//在后台线程中修改密码并提示结果
	static void runChangePassword(ChangePwdActivity activity)
	{
		StringBuilder errorMessage = new StringBuilder();
		if (!activity.changePassword(errorMessage)){
			AlertDialogHelper.show("", errorMessage.toString(), activity);
		} else {
			// Storing the new password makes the next change request send it as the current
			// password.
			activity.app.password = activity.newPwd;
			AlertDialogHelper.show("", "操作成功!\n" + errorMessage.toString(), activity);
		}
		// The button is re-enabled after both success and failure, so the user can try again.
		activity.setSureButtonClickable(true);
	}
	protected final void submit()
	{
		String operId = this.operatorEdit.getText().toString().trim();
		String pwd = this.newPasswordEdit.getText().toString().trim();
		newPwd = this.ensurePasswordEdit.getText().toString().trim();
		
		// Fields are checked in order: operator, new and confirm. The first empty one gets focus,
		// the button is re-enabled and no request is sent. Because of trim, whitespace-only input
		// counts as empty.
		if (operId.equalsIgnoreCase("")){
			this.operatorEdit.requestFocus();
			setSureButtonClickable(true);
		} else if (pwd.equalsIgnoreCase("")){
			this.newPasswordEdit.requestFocus();
			setSureButtonClickable(true);
		} else if (newPwd.equalsIgnoreCase("")){
			this.ensurePasswordEdit.requestFocus();
			setSureButtonClickable(true);
		} else if (pwd.compareTo(newPwd) != 0){
			AlertDialogHelper.show("", "密码输入不一致", this);
			setSureButtonClickable(true);
		} else {
			this.operatorEdit.clearFocus();
			this.newPasswordEdit.clearFocus();
			this.ensurePasswordEdit.clearFocus();
			// A new dialog is built for each submit. setCancelable(false) keeps the user from
			// dismissing it while the request runs.
			waitDialog = new LoadingDialog(this);
			waitDialog.setCancelable(false);
			waitDialog.show();
			// 设置加载进度对话框属性
			waitDialog.setMessage("请稍候......");
			// 设置ProgressDialog的进度条
			waitDialog.setIndeterminate(true);
			(new ChangePwdThread(this)).start();
		}
	}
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
        
		setContentView(R.layout.changepwd_activity);
		// app must be set here, before the operator field is filled from app.operatorId below.
		app = (ExtApplication)this.getApplication();

		ButtonStateView bgStateView = new ButtonStateView(this);
		//设置退出钮背景设置
		backButton = (Button)findViewById(R.id.btnBack);
		Integer[] btnBgClose = new Integer[]{R.drawable.btnback_normal, R.drawable.btnback_select};
		backButton.setBackgroundDrawable(bgStateView.createStateDrawable(btnBgClose));
		backButton.setOnClickListener(new ChangePwdCloseListener(this));
		
		//确定按钮背景设置
		sureButton = (Button)findViewById(R.id.btnSure);
		Integer[] btnBgSure = new Integer[]{R.drawable.loginimage1, R.drawable.loginimage2};
		sureButton.setBackgroundDrawable(bgStateView.createStateDrawable(btnBgSure));
		sureButton.setOnClickListener(new ChangePwdSubmitListener(this));
		
		//操作员号
		this.operatorEdit = (EditText)findViewById(R.id.etOper);
		this.operatorEdit.setText(this.app.operatorId);
		//新密码
		this.newPasswordEdit = (EditText)findViewById(R.id.etOperPass);
		//设置焦点在新密码
		this.newPasswordEdit.requestFocus();
		//确认新密码
		this.ensurePasswordEdit = (EditText)findViewById(R.id.etEnsurePass);
		//设置登陆画面单击一次，退出键盘
		changePwdLayout = (LinearLayout)findViewById(R.id.layoutChangePwd);
		changePwdLayout.setOnClickListener(new ChangePwdHideKeyboardListener(this));
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Makes the button clickable again whenever the screen resumes, whatever state a previous
		// submit left it in.
		sureButton.setClickable(true);//设置确定按钮可单击
		super.onResume();
	}
	
}
