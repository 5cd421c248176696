/*
 * Shows the login form, checks that the operator ID and password are filled in, stores whether to
 * remember the operator ID, and then starts a LoginThread behind a loading dialog that the user
 * cannot cancel. downloadQueryList runs the socket exchange in three steps: it asks for the
 * company name, sends the credentials, and then pulls a protocol file in 509-byte chunks into
 * application.protocolPath. Every failure is reported through the StringBuilder the caller passes
 * in. Status text, dialog dismissal and button re-enabling are posted with runOnUiThread, so these
 * helpers can be called from a worker thread. login() disables the login button, and onResume
 * makes it clickable again.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.common.JniSocketBuffer;
import com.taltetro.dataquery.common.JniSocketClient;
import com.taltetro.dataquery.common.LoadingDialog;
import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.LocalDatabase;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * Login界面
 * 
 */

@SuppressWarnings("deprecation")
public class LoginActivity extends Activity {

	// 标题上的返回按钮
	private Button backButton;
	// 标题上的SettingButton
	private Button settingButton;
	// 登录按钮
	Button loginButton;
	// 标题上的TextView
	private TextView titleTextView;
	// 公司员工号输入框
	EditText operIdEditText;
	// 公司员工密码输入框
	EditText operPasswordEditText;
	// 布局控制
	private LinearLayout loginLayout;
	// 是否记住操作员的单选按钮组
	private RadioGroup remindRadioGroup;
	// 记住公司员工号选项
	RadioButton remindRadioButton1;
	/**
	 * Second option of remindRadioGroup. onCreate sets only remindRadioButton1 from
	 * application.remindOperId, and changes are handled by the group's LoginRadioListener.
	 */
	RadioButton remindRadioButton2;
	// 全局变量类
	ExtApplication application;

	// 对话框
	LoadingDialog loadingDialog;

	/**
	 * 校验输入并启动登录线程
	 * 
	 */
	void login() {
		// The button is disabled first so a second tap cannot start another login. Each early stop
		// for an empty field below turns it back on.
		loginButton.setClickable(false);
		LocalDatabase.open(application);
		application.operatorId = operIdEditText.getText().toString();
		application.password = operPasswordEditText.getText().toString();
		// An empty operator ID moves focus to that field and ends the attempt without touching the
		// network.
		if (application.operatorId.equalsIgnoreCase("")) {
			operIdEditText.requestFocus();
			loginButton.setClickable(true);
		} else if (application.password.equalsIgnoreCase("")) {
			operPasswordEditText.requestFocus();
			loginButton.setClickable(true);
		} else {
			// 记住操作员时保存本次的操作员号
			if (application.remindOperId.equalsIgnoreCase("Y")) {
				LocalDatabase.saveSysParm("LastOperId", application.operatorId);
			}
			LocalDatabase.saveSysParm("isRemindOperId", application.remindOperId);
			Log.v("是否记录操作员", application.remindOperId);
			// The dialog cannot be cancelled by the user. It is closed through hideLoadingDialog,
			// which the finally block of downloadQueryList calls.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			loadingDialog.setLoading(true);
			showStatus("请稍后......");
			// LoginThread is started with this activity, and login() returns right away.
			new LoginThread(this).start();
		}
	}

	private void showStatus(String message) {
		// Posted with runOnUiThread, so status updates can come from the download thread.
		runOnUiThread(new LoginMessageRunnable(this, message));
	}

	/**
	 * 下载查询功能表
	 * 
	 */
	boolean downloadQueryList(StringBuilder alertString) {
		// Returns true only after the protocol file has been written. On every false return,
		// alertString holds the reason. On every exit, the finally block closes the socket if it
		// is connected and hides the loading dialog if it is showing.
		JniSocketClient jniSocket = new JniSocketClient(this);
		try {
			// 获得数据

			showStatus("正在连接......");

			Log.v("LoginActivity jniSock.Open()：", "打开连接!");

			if (!jniSocket.Open()) {
				hideLoadingDialog();
				// The host name is added so the user can see which server could not be reached.
				String open = "连接服务失败!" + "\n" + jniSocket.hostName;
				alertString.append(open);
				return false;
			}

			// 发送获取公司名称的请求

			JniSocketBuffer jniSocketBuffer = null;
			showStatus("正在发送请求......");
			// 发送请求
			jniSocketBuffer = jniSocket.SockComm("31", "", 6);
			// 接收数据失败
			if (jniSocketBuffer.dataLength <= 0) {
				alertString.append("公司名称下传请求失败!");
				return false;
			}
			byte[] tmpBuffer = jniSocketBuffer.dataArray;
			String recString = EncodingUtils.getString(tmpBuffer, "UTF-8");
			Log.v("downLoadProtocolInfo Recv:", recString);

			// position stays 0. Field 0 of each reply echoes the request code, and fields 1 and 2
			// carry the payload.
			int position = 0;
			String[] companyNameArray = CommonUtils.splitFields(recString);
			if (companyNameArray.length >= 3
					&& companyNameArray[position].equals("31")) {
				// Kept on the application so QueryFunListActivity can show it as its title.
				application.companyName = companyNameArray[1];
				Log.v("setCompanyName", application.companyName);

				// 查询功能下载
				String sendString = application.operatorId + "\t"
						+ application.password;
				Log.v("downLoadProc send:", application.operatorId);

				// Credentials are sent as operatorId, a tab, then the password, under code A1.
				// Replies shorter than 3 bytes count as failed.
				jniSocketBuffer = jniSocket.SockComm(2, "A1",
						sendString, 6);
				// 接收数据失败
				if (jniSocketBuffer.dataLength < 3) {
					alertString.append("查询列表下传请求失败!");
					return false;
				}
				tmpBuffer = jniSocketBuffer.dataArray;
				recString = EncodingUtils.getString(tmpBuffer, "UTF-8");
				Log.v("downLoadInfo Recv:", recString);
				// 截取有效数据
				String[] queryListArray = CommonUtils.splitFields(recString);
				// 验证数据格式,正常：A1(标识符)
				if (queryListArray.length >= 3
						&& queryListArray[position].equals("A1")) {
					// When field 1 is "Y", field 2 is the total byte length of the protocol file.
					// Any other value makes field 2 an error text, which is appended to
					// alertString.
					if ((queryListArray[position + 1].equalsIgnoreCase("Y"))) {
						// 删除LoginPro原有的信息
						File loginProfile = new File(application.protocolPath);
						// The old file is removed before the new one is fetched, so a download
						// that fails leaves no file at application.protocolPath.
						if (loginProfile.exists()) {
							loginProfile.delete();
						}

						String protocolInfo = queryListArray[position + 2];
						// 下载数据
						int dataLength = CommonUtils.parseNumber(protocolInfo);
						if (dataLength <= 0) {
							alertString.append("查询列表无数据");
							return false;
						}
						byte[] loginInfo;
						// The whole file is buffered in memory. An OutOfMemoryError from a very
						// large length is returned as a failed download instead of ending the app.
						try {
							loginInfo = new byte[dataLength];
						} catch (OutOfMemoryError e) {
							alertString.append("查询列表下传请求失败!");
							return false;
						}
						// writePos is the next byte to fill, recvLength is the size of the last
						// accepted chunk, and repeatCount counts retries since the last good
						// packet.
						int writePos = 0;
						int repeatCount = 0;
						int recvLength = 0;
						// 循环下载的次数
						int downLoadCount = 0;
						// A full packet is 512 bytes: a 3-byte header followed by 509 data bytes.
						// downLoadCount is the number of packets still expected; for a 1200-byte
						// file it is ceil(1200 / 509.0) = 3.
						showStatus("正在下传......");
						// 确定循环的次数
						downLoadCount = (int) Math
								.ceil(dataLength / 509.0F);
						// 循环发送和下传数据包，直到下载完所有数据
						while (writePos < dataLength) {
							// Each A2 request carries the size of the last accepted chunk and the
							// offset to fill next. The first request sends 0 and 0, and a retry
							// resends the same pair.
							sendString = recvLength + "\t" + writePos;
							Log.v("downLoadProc send:", sendString);
							jniSocketBuffer = jniSocket.SockComm("A2",
									sendString, 6);
							// 接收数据失败
							if (jniSocketBuffer.dataLength < 0) {
								alertString.append("查询列表下传请求失败!");
								return false;
							}

							// 重新发送数据Request，直到收到正确的数据
							if ((downLoadCount == 1 && jniSocketBuffer.dataLength - 3 >= dataLength
									% 509)
									|| (downLoadCount != 1 && jniSocketBuffer.dataLength == 512)) {
								// Reached only for a reply of the expected size. While more than
								// one packet remains, the reply must be exactly 512 bytes. The
								// last reply needs at least dataLength % 509 data bytes. In the
								// 1200-byte example, two 512-byte packets come first, and the last
								// needs 1200 % 509 = 182 data bytes.
								tmpBuffer = jniSocketBuffer.dataArray;
								// 获得数据部分的标识符
								String recvString = new String(
										jniSocketBuffer.dataArray, 0, 2);
								Log.v("recvString:", recvString);
								// 根据标识判断是否接收到正常的数据包
								if (recvString.equalsIgnoreCase("A2")) {
									// A reply whose first two bytes read A2 resets the retry
									// count. Its data starts after the 3-byte header.
									repeatCount = 0;
									// 获得返回的数据包的长度
									recvLength = Math.min(
											jniSocketBuffer.dataLength - 3,
											dataLength - writePos);
									// recvLength is capped by the bytes still missing and by the
									// received array. For the last packet in the example, min(data
									// bytes, 1200 - 1018) = 182.
									recvLength = Math.min(recvLength,
											tmpBuffer.length - 3);

									// 将下载的数据存入字节数组
									for (int i = 0; i < recvLength; i++) {
										loginInfo[writePos + i] = tmpBuffer[i + 3];
									}
									// 下次写入字节的起始地址偏移量
									writePos += recvLength;
									// 正确的数据包减1
									downLoadCount--;
								} else if (repeatCount++ >= 10) {
									// The post-increment lets ten replies with a wrong header
									// pass; the eleventh ends the download.
									alertString.append("查询列表下传请求失败!");
									return false;
								}
							} else {
								// 收不到数据，再次发送请求
								if (repeatCount < 10) {
									// Replies of the wrong size share the same counter: ten are
									// retried, and the next one fails.
									repeatCount++;
								} else {
									alertString.append("查询列表下传请求失败!");
									return false;
								}
							}
						}

						// A3 ends the transfer and resends the last request body. Its reply is not
						// checked.
						jniSocket.SockComm("A3", sendString, 3);
						// 将数据存入文件
						if (writePos >= dataLength) {
							// The loop ends without returning only once writePos reaches
							// dataLength, so the whole buffer goes to the file. The finally block
							// closes the stream even when write throws.
							FileOutputStream outStream = new FileOutputStream(
									application.protocolPath);
							try {
								outStream.write(loginInfo);
							} finally {
								outStream.close();
							}
						}
						return true;
					} else {
						String errorMessage = queryListArray[position + 2];
						alertString.append(errorMessage);
						return false;
					}
				} else {
					alertString.append("查询列表下传请求返回数据(格式)错误!");
					return false;
				}
			} else {
				alertString.append("公司名称下传请求返回数据(格式)错误!");
				return false;
			}
		} catch (Exception e) {
			Log.v("下载协议异常", e.getMessage());
			// Any exception, including an I/O error while writing the file, becomes a false return
			// with its message appended.
			alertString.append("查询列表下传请求失败!\n" + e.getMessage());
			return false;
		} finally {
			if (jniSocket.isConnected()) {
				jniSocket.Close();
			}
			if (loadingDialog.isShowing()) {
				hideLoadingDialog();
			}
		}
	}

	private void hideLoadingDialog() {
		runOnUiThread(new LoginDismissRunnable(this));
	}

	protected final void enableLoginButton() {
		runOnUiThread(new LoginEnableRunnable(this));
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and FEATURE_NO_TITLE are applied before setContentView, because a
		// window feature must be requested before content is set.
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.login_activity);
		// 管理全局变量的类
		application = (ExtApplication) getApplicationContext();

		// 初始化页面控件
		backButton = (Button) findViewById(R.id.btnBack);
		settingButton = (Button) findViewById(R.id.btnSetting);
		loginButton = (Button) findViewById(R.id.btnLogin);
		titleTextView = (TextView) findViewById(R.id.tvTitle);
		operIdEditText = (EditText) findViewById(R.id.etOperId);
		operPasswordEditText = (EditText) findViewById(R.id.etOperPassWord);
		loginLayout = (LinearLayout) findViewById(R.id.LoginLayout);
		// 统一使用ButtonStateView设置下Button的背景颜色
		ButtonStateView buttonStateView = new ButtonStateView(this);

		// 给布局添加监听事件
		loginLayout.setOnClickListener(new LoginHideKeyboardListener(this));

		// 设置标题
		String str = application.protocol != null ? application.protocol
				: "经营数据助手";
		// Falls back to a fixed label when application.protocol is null.
		this.titleTextView.setText(str);

		if (application.remindOperId.equalsIgnoreCase("Y")) {
			// Fills in the remembered operator ID only while remembering is "Y".
			operIdEditText.setText(application.operatorId);
		}

		// 判断是否为体验版，如果为体验版，将输入框的值初始化为默认值
		if (application.demonstrationMode
				|| application.serverIp
						.equalsIgnoreCase("ipad.demo.example")) {
			// In demonstration mode, or with the fixed demo server address, both fields get the
			// same fixed values, which replaces any remembered ID.
			operIdEditText.setText("1001");
			operPasswordEditText.setText("1001");
		}
		// 初始化Button的背景颜色，点击时是深色
		Integer[] backStateSources = new Integer[2];
		// createStateDrawable takes index 0 as the normal image and index 1 as the pressed image.
		// Every button in this activity uses that pattern.
		backStateSources[0] = R.drawable.btnback_normal;
		backStateSources[1] = R.drawable.btnback_select;
		this.backButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(backStateSources));

		// 返回按钮
		backButton.setOnClickListener(new LoginCloseListener(this));

		// 登录授权按钮处理
		Integer[] loginStateSources = new Integer[2];
		loginStateSources[0] = R.drawable.loginimage1;
		loginStateSources[1] = R.drawable.loginimage2;
		loginButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(loginStateSources));
		// LoginSubmitListener receives this activity.
		loginButton.setOnClickListener(new LoginSubmitListener(this));

		// Setting按钮处理
		Integer[] settingStateSources = new Integer[2];
		settingStateSources[0] = R.drawable.btnset_normal;
		settingStateSources[1] = R.drawable.btnset_select;
		settingButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(settingStateSources));
		settingButton.setOnClickListener(new LoginSettingListener(this));

		// 注册 单选按钮组 单选事件
		remindRadioGroup = (RadioGroup) this
				.findViewById(R.id.DemonStrateRadioGroup);
		remindRadioButton1 = (RadioButton) this.findViewById(R.id.radioButton1);
		remindRadioButton2 = (RadioButton) this.findViewById(R.id.radioButton2);
		remindRadioGroup
				.setOnCheckedChangeListener(new LoginRadioListener(this));

		// 根据是否记住操作员设置单选框
		if (application.remindOperId.equalsIgnoreCase("Y")) {
			// Mirrors the stored flag, so the radio group starts in the same state as
			// application.remindOperId.
			remindRadioButton1.setChecked(true);
		} else {
			remindRadioButton1.setChecked(false);
		}

	}

	@Override
	protected void onResume() {
		// login() disables the button, so returning to this activity makes it clickable again.
		loginButton.setClickable(true);
		super.onResume();
	}

}
