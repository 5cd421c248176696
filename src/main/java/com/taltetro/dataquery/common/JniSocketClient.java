/*
 * Keeps at most one socket to the query server and runs blocking request and reply exchanges on
 * the caller's thread. Open must succeed before SockComm, which otherwise hands back an unfilled
 * reply, and every Open first closes any earlier socket. The Data streams write and read the ints
 * big-endian.
 */
package com.taltetro.dataquery.common;

import android.content.Context;
import android.util.Log;

import com.taltetro.dataquery.ExtApplication;
import com.taltetro.dataquery.local.LocalDatabase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/***********************************************************************
 * 与数据查询服务的TCP连接。每次请求发出一帧：类型(int)、长度(int)、
 * "代码\t数据"的UTF-8字节；应答一帧：长度(int)、字节。
 ***********************************************************************/
public final class JniSocketClient {
	/**
	 * In milliseconds, as Socket.connect takes them.
	 */
	private static final int CONNECT_TIMEOUT = 6000;

	/** 最近一次连接的服务器地址，用于错误提示 */
	public String hostName = "";
	private final ExtApplication application;
	private Socket socket;

	public JniSocketClient(Context context) {
		application = (ExtApplication) context.getApplicationContext();
	}

	/** 连接设置中保存的服务器 */
	public boolean Open() {
		return Open(application.serverIp,
				LocalDatabase.getSysParm("ServerPort", "16900"));
	}

	public boolean Open(String ip, String port) {
		// Closing first means a failed Open leaves no socket, so isConnected is false afterwards.
		Close();
		hostName = ip;
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(ip, Integer.parseInt(port)),
					CONNECT_TIMEOUT);
		} catch (IOException | IllegalArgumentException e) {
			Log.v("JniSocketClient", "连接失败:" + ip + ":" + port);
			try {
				s.close();
			} catch (IOException ignored) {
			}
			return false;
		}
		socket = s;
		return true;
	}

	public JniSocketBuffer SockComm(String code, String data, int timeoutSeconds) {
		return SockComm(1, code, data, timeoutSeconds);
	}

	/** 发送一个请求并接收其应答；失败或超时时应答长度为负数 */
	public JniSocketBuffer SockComm(int type, String code, String data,
			int timeoutSeconds) {
		JniSocketBuffer buffer = new JniSocketBuffer();
		if (!isConnected()) {
			return buffer;
		}
		try {
			// Converts seconds to milliseconds, so 30 becomes 30000 and 0 would wait forever. A
			// read that times out throws SocketTimeoutException, which is an IOException.
			socket.setSoTimeout(timeoutSeconds * 1000);
			byte[] request = (code + "\t" + data).getBytes("UTF-8");
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeInt(type);
			out.writeInt(request.length);
			out.write(request);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] reply = new byte[in.readInt()];
			in.readFully(reply);
			// Both fields change only after readFully has the whole reply, so a short or failed
			// read keeps the length at -1.
			buffer.dataArray = reply;
			buffer.dataLength = reply.length;
		} catch (IOException e) {
			Log.v("JniSocketClient", code + " 通讯失败:" + e);
		}
		return buffer;
	}

	public boolean isConnected() {
		// isConnected stays true after the peer hangs up, so only Close or a failed Open makes
		// this false.
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public void Close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}
}
