/*
 * Base screen that runs one server query and keeps its downloaded text and parsed rows for
 * subclasses to show. onPostCreate shows a loading dialog that cannot be cancelled and starts a
 * QueryLoadThread. loadResult calls runQuery, shows the outcome in an alert and, on success, posts
 * one UI-thread task that calls parseResult and then the subclass's updateView. runQuery goes
 * through numbered steps over a JniSocketClient: "01" request, "02" parameters, "03" execute and
 * repeated "04" downloads. Progress and dialog changes go through runOnUiThread, so runQuery can
 * be called from a worker thread.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.common.JniSocketBuffer;
import com.taltetro.dataquery.common.JniSocketClient;
import com.taltetro.dataquery.common.LoadingDialog;
import com.taltetro.dataquery.common.AlertDialogHelper;
import com.taltetro.dataquery.local.QueryInfo;
import com.taltetro.dataquery.local.QueryParm;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public abstract class QueryResult extends Activity {
	/**
	 * Created in onPostCreate; runQuery's finally block reads it, so runQuery must not run before
	 * onPostCreate.
	 */
	protected LoadingDialog progressDialog;
	protected QueryInfo curItem;
	/**
	 * Built by runQuery as id, tab, parameter count, tab, then the remarks joined by tabs. For id
	 * "Q1" with remarks "a" and "" this gives "Q1\t2\ta\t".
	 */
	protected StringBuilder sendParms;
	/**
	 * Set only when a download completes, as the whole payload decoded as UTF-8; stays null when
	 * the server reports no data.
	 */
	protected String resultText;
	/**
	 * Rows as String[] appended by parseResult; subclass adapters read it and openChart hands it
	 * over through extApplication.dataRows.
	 */
	protected ArrayList dataList = new ArrayList();
	protected ExtApplication extApplication;

	private void showProgress(String info, int value) {
		runOnUiThread(new UpdateProgressTask(this, info, value));
	}

	// 执行查询并提示结果，成功时在界面线程解析数据并刷新界面
	static boolean loadResult(final QueryResult result) {
		StringBuilder error = new StringBuilder("");
		boolean isSuccess;
		// On success error may still hold the note "查询无数据", which is shown after the success
		// heading.
		if (!result.runQuery(error)) {
			AlertDialogHelper.show("", error.toString(), result);
			isSuccess = false;
		} else {
			AlertDialogHelper.show("", "查询成功\n" + error.toString(), result);
			// 列表绑定着dataList：行的增加与刷新通知在同一次界面线程任务中完成
			result.runOnUiThread(new Runnable() {
				public void run() {
					// A null resultText means the server reported zero bytes, so only updateView
					// runs and dataList stays as it was.
					if (result.resultText != null) {
						result.parseResult();
					}
					result.updateView();
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}

	protected abstract void updateView();

	private void dismissProgress() {
		runOnUiThread(new DismissDialogTask(this));
	}

	/**
	 * Returns true for a completed download and also for an empty result; any other exit appends a
	 * reason to error and returns false. The finally block closes the socket and dismisses the
	 * dialog on every return and exception.
	 */
	final boolean runQuery(StringBuilder error) {
		byte result[] = null;

		boolean isSuccess = false;
		JniSocketClient jniSock = new JniSocketClient(QueryResult.this);
		try {
				showProgress("正在连接......", 0);
				int parmCount = curItem.parms.size();
				sendParms = new StringBuilder("");
				sendParms.append(curItem.getId() + "\t");
				sendParms.append(parmCount + "\t");
				for (int i = 0; i < parmCount; i++) {
					QueryParm parm = (QueryParm) curItem.parms.get(i);
					if (parm.getRemark() == null) {//空值客户端设置
						parm.setRemark("");
					}
					if (i == parmCount - 1)
						sendParms.append(parm.getRemark());  // 参数最后无"\t"
					else
						sendParms.append(parm.getRemark() + "\t");
				}
				Log.v("QueryResultActivity jniSock.Open()：", "打开连接!");
				
				boolean conn = jniSock.Open();
				if (!conn) {
					error.append("连接服务失败!");
					Log.v("DownProtocol", "连接服务失败!");
					return false;
				}

//  1.下传请求
				String strParm = extApplication.operatorId + "\t"
						+ extApplication.password + "\t" + curItem.getId();
				showProgress("正在发送查询请求......", 0);

				// Here a zero-length reply also counts as failure; later steps reject only
				// negative lengths.
				JniSocketBuffer jniSocketBuffer = jniSock.SockComm(2, "01", strParm, 6);
				if (jniSocketBuffer.dataLength <= 0) {
					// 向后台发送查询参数失败
					error.append("下传请求失败!");
					return false;
				} else {
					result = jniSocketBuffer.dataArray;
				}
				String qryString = EncodingUtils.getString(
						result, "UTF-8");

				Log.v("single Recv:", qryString);
				String[] splitString = CommonUtils.splitFields(qryString);

				// The reply must split into 2 or 3 fields starting with "01"; a second field other
				// than Y is a rejection, and the third field, when present, is the server's
				// reason.
				if (!(((splitString.length == 3) || (splitString.length == 2))&& (splitString[0].equals("01")))) {
					error.append("下传请求返回数据(格式)错误!");
					return false;
				}
				if (!splitString[1].equalsIgnoreCase("Y")) {
					error.append(splitString.length > 2 ? splitString[2] : "下传请求失败!");
					return false;
				}
//  2.发送查询参数
				String sendString = sendParms.toString();
				
				// Sends the parameter text in "02" messages of at most 256 characters. For 600
				// characters this sends 256, 256 and 88; exactly 256 goes in one send, and an
				// empty string still gets one send.
				while (true){
					if (sendString.length() > 256) {
						String sndStr = sendString.substring(0, 256);
						sendString = sendString.substring(256);
						Log.v("发送查询参数信息：", sndStr);
						JniSocketBuffer bb = jniSock.SockComm("02", sndStr, 6);
						if (bb.dataLength < 0) {
							// 向后台发送查询参数失败
							error.append("发送查询条件信息失败");
							return false;
						}
					} else{				
						Log.v("发送查询参数信息：", sendString);
						JniSocketBuffer bb = jniSock.SockComm("02", sendString, 6);
						if (bb.dataLength < 0) {
							error.append("发送查询条件信息失败");
							return false;
						}
						break;
					}
				}
//  3.发送执行查询信息
				showProgress("正在执行查询......", 0);

				JniSocketBuffer jniSocketBuffer1 = jniSock.SockComm("03", "", 6);

				if (jniSocketBuffer1.dataLength < 0) {
					// 发送执行查询请求失败
					error.append("发送执行查询信息请求失败！");
					return false;
				} else {
					result = jniSocketBuffer1.dataArray;
				}
				String downLoadStr = EncodingUtils.getString(
						result, "UTF-8");
					Log.v("downLoad Recv:", downLoadStr);
				String[] strData = CommonUtils.splitFields(downLoadStr);
				// The execute reply must be exactly "03", a flag and a third field that holds the
				// byte count on Y and the error text otherwise.
				if (!((strData.length == 3) && (strData[0].equals("03")))) {
					error.append("执行查询信息返回数据(格式)错误！");
					return false;
				}
				if (!strData[1].equalsIgnoreCase("Y")) {
					error.append(strData[2]);
					return false;
				}

				// 获取查询结果的总字节数
				int totalBytes = CommonUtils.parseNumber(strData[2]);
				// A zero or negative count ends the query as a success with resultText left unset.
				if (totalBytes <= 0) {
					error.append("查询无数据");
					return true;
				}

				ByteArrayOutputStream txtRecv = new ByteArrayOutputStream();
				int start = 0;
				byte[] abyArray = null;

				// Each packet carries at most 509 payload bytes after a 3-byte header, making 512
				// in all. For 1200 bytes this expects 3 packets of 509, 509 and 182.
				int curPackCount = 0, totalPackCount = (int) Math
						.ceil(((float) totalBytes) / 509);
				showProgress("正在下传查询结果......", 0);

				int repeatCount = 0;
				runOnUiThread(new ProgressStateTask(this));

				while (start < totalBytes) {
					// Each request carries the length of the previous packet (0 at first) and the
					// current offset; the second request for 1200 bytes is "509\t509".
					String sndString = curPackCount + "\t" + start;
					Log.v("do send:", sndString);
					JniSocketBuffer jniSocket = jniSock.SockComm("04", sndString, 6);

					if (jniSocket.dataLength < 0) {
						error.append("查询结果下载请求失败!");
						return false;
					} else {
						if (jniSocket.dataLength < 3) {
							error.append("查询结果下载请求返回格式错误!");
							return false;
						}
						// A reply is accepted only when it is a full 512 bytes or the last
						// expected packet, and a last packet must carry at least totalBytes % 509
						// payload bytes (182 in the example). Anything else resends the same
						// request.
						if (((totalPackCount == 1) || (jniSocket.dataLength == 512))
								&& !((totalPackCount == 1) && (jniSocket.dataLength - 3 < totalBytes % 509))) {
							abyArray = jniSocket.dataArray;
							String recvString = new String(jniSocket.dataArray, 0, 2);
							Log.v("recvString:", recvString);
							// A reply not starting with "04" is also retried; both paths share
							// repeatCount, allowing 10 consecutive retries, and an accepted reply
							// resets it.
							if (!recvString.equalsIgnoreCase("04")) {
								if (repeatCount++ < 10)
									continue;
								error.append("查询结果下载请求失败!");
								return false;
							}
							repeatCount = 0;
						} else {
							if (repeatCount < 10) {
								repeatCount = repeatCount + 1;
								continue;
								}
							error.append("查询结果下载请求失败!");
							return false;
						}
					}
					// 跳过3字节的包头，复制数据内容
					int copyLength = jniSocket.dataLength - 3;
					// Rejecting a payload longer than the bytes still expected keeps start from
					// ever passing totalBytes.
					if (abyArray == null || jniSocket.dataLength > abyArray.length
							|| copyLength > totalBytes - start) {
						error.append("查询结果下载请求返回格式错误!");
						return false;
					}
					txtRecv.write(abyArray, 3, copyLength);
					start += copyLength;
					curPackCount = copyLength;
					totalPackCount -= 1;
					// The product is taken as long so that start * 100 cannot overflow; start 509
					// of 1200 gives 42.
					showProgress("正在下传查询结果......", (int) (start * 100L / totalBytes));
				}
				if (start == totalBytes) {
					resultText = EncodingUtils.getString(
							txtRecv.toByteArray(), "UTF-8");
					Log.v("the txtRecvStr:", resultText);
					isSuccess = true;
				} else {
					error.append("查询结果下载失败！");
					return false;
				}
				return isSuccess;
			} catch (Exception ex) {
				error.append("查询失败!\n" + ex.getMessage());
				return false;

			} finally {
				if (jniSock.isConnected())
					jniSock.Close();
				if (progressDialog.isShowing())
					dismissProgress();
			}
		}

	/**
	 * Splits resultText into lines and each line into tab-separated fields, keeping a row when it
	 * has at least one field fewer than the column count. With 4 columns, a 3-field row is kept
	 * and a 2-field row dropped; String.split drops trailing empty fields, so "a\tb\t\t" counts as
	 * 2. Rows are appended without clearing, so a second call duplicates them.
	 */
	final void parseResult() {
		String values[] = resultText.split("\n");
		for (int i = 0; i < values.length; i++) {
			String[] value = values[i].split("\t");
		if(value.length+1 >= curItem.columns.size()){
			dataList.add(value);
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.showProgressBar(true);
		QueryLoadThread t = new QueryLoadThread(this);
			t.start();
	}

  }
