/*
 * SockComm returns these defaults untouched when it is not connected or when the exchange fails.
 */
package com.taltetro.dataquery.common;

/***********************************************************************
 * 一次请求的应答：dataArray为应答的字节，dataLength为字节数，失败时为负数
 ***********************************************************************/
public final class JniSocketBuffer {
	public int dataLength = -1;
	public byte[] dataArray = new byte[0];
}
