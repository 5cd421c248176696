/*
 * Static helpers with no state; both parsers trim before parsing and turn null or unparsable text
 * into 0, so a reply of 0 and an error text read alike.
 */
package com.taltetro.dataquery.common;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/***********************************************************************
 * 公用工具：数值转换、应答字段拆分、资源文件复制、尺寸换算
 ***********************************************************************/
public final class CommonUtils {

	/** 字符串转整数；空值、空串或非数字（如协议中的错误信息）返回0 */
	public static int parseNumber(String text) {
		if (text == null) {
			return 0;
		}
		try {
			// Trimming lets " 42" parse as 42, while "4.5" is not an int and gives 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 字符串转双精度数，非数字返回0 */
	public static double parseValue(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 拆分服务端应答：字段以制表符分隔 */
	public static String[] splitFields(String response) {
		// The limit of -1 keeps trailing empty fields: "a\t\t" gives three fields, where split
		// without a limit would drop the empty ones.
		return response.split("\t", -1);
	}

	/** 复制assets中的文件到指定路径 */
	public static void copyAssetFile(Context context, String asset, String path)
			throws Exception {
		InputStream in = context.getAssets().open(asset);
		OutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/** dip转换为像素 */
	public static int dip2px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * scale + 0.5f);
	}
}
