/*
 * Wraps one shared SQLite connection in static methods for three tables: reminder parameters,
 * saved servers and system parameters. open() must succeed before any other call, because every
 * method uses the static database field and close() sets it back to null. Each save method counts
 * the rows for its key and then inserts or updates, so the tables' primary keys are never hit
 * twice. Each read loops over the cursor and keeps the last row, which is the only one since
 * lookups are by primary key.
 */
package com.taltetro.dataquery.local;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.taltetro.dataquery.ExtApplication;

import java.util.ArrayList;

/***********************************************************************
 * 端上本地SQLite数据库操作类，负责执行各项SQL查询和更新
 ***********************************************************************/
public final class LocalDatabase {
	/**
	 * Shared by all methods; both are set by open() and cleared by close().
	 */
	private static LocalDatabaseHelper helper = null;
	private static SQLiteDatabase database = null;
	private static ExtApplication application;

	/** 打开SQLite数据库对象，连接数据库 */
	public final static boolean open(ExtApplication application) {
		try {
			// Releases any earlier connection first, so calling open() again replaces it rather
			// than leaking it.
			close();
			LocalDatabase.application = application;
			helper = new LocalDatabaseHelper(application);
			// Creates or upgrades the file through LocalDatabaseHelper's onCreate/onUpgrade before
			// returning.
			database = helper.getWritableDatabase();
		} catch (SQLException ex) {
			Log.i("LOG", "打开数据库失败:" + ex.getMessage());
			return false;
		}
		return true;
	}

	/** 关闭已经打开的SQLite数据库 */
	public final static void close() {
		// Guarded by helper, so calling close() twice or before open() does nothing.
		if (helper != null) {
			helper.close();
			helper = null;
			database = null;
			application = null;
		}
	}

	/** 从本地SQLite数据库中读取提醒参数默认值 */
	public final static String getRemindParm(String queryId, String parmName) {
		String value = null;
		Cursor cursor = database
				.rawQuery("select thevalue from tableRemindParm where queryId=? and parmater=? ",
						new String[] { queryId, parmName });
		// The primary key (queryId, parmater) allows at most one row, so this returns that value
		// or null when no row exists.
		while (cursor.moveToNext()) {
			value = cursor.getString(cursor.getColumnIndex("thevalue"));
		}
		cursor.close();
		return value;
	}

	/** 保存提醒参数值到本地SQLite数据库 */
	public final static void saveRemindParm(String queryId, String parmName,
			String value) {
		boolean isInsert = true;
		Cursor cursor = database
				.rawQuery(
						"select count(1) from tableRemindParm where queryId=? and parmater=? ",
						new String[] { queryId, parmName });
		int countRow = 0;
		while (cursor.moveToNext()) {
			countRow = cursor.getInt(0);
		}
		// Example: the first save of ("Q1", "date", "x") counts 0 and inserts; a second save
		// counts 1 and updates thevalue.
		if (countRow == 0) {
			isInsert = true;
		} else {
			isInsert = false;
		}

		if (isInsert) {
			database.execSQL(
					"insert into tableRemindParm (queryId, parmater,thevalue) values (?,?,?)",
					new String[] { queryId, parmName, value });
		} else {
			database.execSQL(
					"update tableRemindParm set thevalue = ?  where queryId=? and parmater=? ",
					new String[] { value, queryId, parmName });
		}

		cursor.close();
	}

	/** 清除本地SQLite数据库表中所有提醒参数记录 */
	public final static boolean clearRemindParms() {
		boolean res = false;
		// Any SQLException is swallowed, and false is returned.
		try {
			database.execSQL("delete from tableRemindParm");
			res = true;
		} catch (SQLException ex) {
		}
		return res;
	}

	/** 从本地SQLite数据库中读取服务器IP列表 */
	public final static void loadServerIps(ArrayList<String> list) {
		// The caller's list is cleared first, so its contents are replaced, not appended to.
		list.clear();
		Cursor cursor = database
				.rawQuery(
						"select serverIP from tableServerIp order by serverIP asc ",
						null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
	}

	/** 从本地SQLite数据库中删除服务器IP列表的某记录项 */
	public final static boolean deleteServerIp(String serverIp) {
		int deletedRows = database.delete("tableServerIp", "serverIp = ? ",
				new String[] { serverIp });
		// serverIp is the primary key, so at most one row is removed; true means it existed.
		return (deletedRows != 0);
	}

	/** 读取服务器端口号；服务器不存在时返回查询语句本身 */
	public final static String getServerPort(String serverIp) {
		String port = "select port from tableServerIp where serverIP = ?";
		Cursor cursor = database.rawQuery(
				"select port from tableServerIp where serverIP = ?",
				new String[] { serverIp });
		// The last matching row's port is kept; serverIP is unique, so there is at most one.
		while (cursor.moveToNext()) {
			port = cursor.getString(0);
		}
		cursor.close();
		return port;
	}

	/**
	 * 把服务器地址以及端口号到本地SQLite数据库中，如果服务器地址已经存在，则更新端口号<br>
	 * 返回值：0 服务器不存在，新建服务器端口号；1 服务器已经存在，修改端口号<br>
	 */
	public final static int saveServerIp(String serverIp, String port) {
		boolean isInsert = true;
		Cursor cursor = database.rawQuery(
				"select count(serverIp) from tableServerIp where serverIp = ?",
				new String[] { serverIp });
		int countRow = 0;
		while (cursor.moveToNext()) {
			countRow = cursor.getInt(0);
		}
		cursor.close();

		Log.i("flag", "flag " + countRow);
		if (countRow == 0) {
			isInsert = true;
		} else {
			isInsert = false;
		}

		if (isInsert) {
			database.execSQL(
					"insert into tableServerIp(serverIp,port) values(?,?) ",
					new String[] { serverIp, port });
		} else {
			database.execSQL(
					"update tableServerIp set port = ? where serverIP = ? ",
					new String[] { port, serverIp });
		}

		// Because serverIp is the primary key, the count is 0 or 1, which gives the documented
		// return codes: 0 after an insert, 1 after an update.
		return countRow;
	}

	/** 根据关键字取数据库参数值 */
	public final static String getSysParm(String key, String defVal) {
		// defVal is returned only when no row matches; a row whose keyValue is NULL returns null.
		String sysParmVal = defVal;
		Cursor cursor = database.rawQuery(
				"select keyValue from tableSysParm where keyId = ? ",
				new String[] { key });
		while (cursor.moveToNext()) {
			sysParmVal = cursor.getString(cursor.getColumnIndex("keyValue"));
		}
		cursor.close();
		return sysParmVal;
	}

	/** 保存数据库参数值 */
	public final static void saveSysParm(String key, String value) {
		boolean isInsert = true;
		Cursor cursor = database.rawQuery(
				"select count(1) from tableSysParm where keyId = ? ",
				new String[] { key });
		int countRow = 0;
		while (cursor.moveToNext()) {
			countRow = cursor.getInt(0);
		}
		cursor.close();
		// Same count-then-insert-or-update pattern as saveServerIp, keyed on keyId.
		if (countRow == 0) {
			isInsert = true;
		} else {
			isInsert = false;
		}

		if (isInsert) {
			database.execSQL(
					"insert into tableSysParm(keyId,keyValue) values(?,?) ",
					new String[] { key, value });
		} else {
			database.execSQL(
					"update tableSysParm set keyValue = ? where keyId = ? ",
					new String[] { value, key });
		}
		cursor.close();
	}

}
