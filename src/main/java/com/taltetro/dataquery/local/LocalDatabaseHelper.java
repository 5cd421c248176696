/*
 * Opens or creates the local database file through SQLiteOpenHelper, which calls onCreate for a
 * new file and onUpgrade when the stored version is lower than DATABASE_VERSION. onCreate builds
 * the system-parameter, reminder-parameter and server tables only when missing and seeds default
 * rows. onUpgrade drops tables and reruns onCreate.
 */
package com.taltetro.dataquery.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/***********************************************************************
 * 用于程序启动时连接端上本地飞SQLite库数据文件，
 * 如果磁盘上不存在这个数据文件会自动创建它。 
 ***********************************************************************/
final class LocalDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "siss.query.db";

	LocalDatabaseHelper(Context context) // 构造函数
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Both sides are lowercased, so a table created as "TableSysParm" still counts as existing.
	 */
	private static boolean tableExists(SQLiteDatabase database,
			String tableName) {
		Cursor cursor = database.rawQuery(
				"select [sql] from sqlite_master where [type] = 'table' and lower(name) = ?",
				new String[] { tableName.toLowerCase() });
		boolean exists = cursor.moveToNext();
		cursor.close();
		return exists;
	}

	// 数据库创建时调用
	@Override
	public final void onCreate(SQLiteDatabase database) {
		Log.v("TAG", "SQLiteDatabase onCreate");

		// The existence checks let onCreate also be rerun from onUpgrade over a file where some
		// tables remain.
		if (!tableExists(database, "tableSysParm")) {
			database.execSQL("create table tableSysParm ("
					+ "keyId varchar(30), " + "keyValue varchar(128), "
					+ "iPad char(1) default('N'), " + "primary key (keyId)"
					+ ")");

			// Named-column insert; the literal inserts below instead rely on the declared column
			// order keyId, keyValue, iPad.
			ContentValues values = new ContentValues();
			values.put("keyId", "ServerIp");
			values.put("keyValue", "ipad.server.example");
			values.put("iPad", "Y");
			database.insert("tableSysParm", null, values);
			database.execSQL("insert into tableSysParm values('ServerPort','16900','Y')");
			database.execSQL("insert into tableSysParm values('isRemindOperId','N','N')");
			database.execSQL("insert into tableSysParm values('DemonStrateMode','Y','N')");
			database.execSQL("insert into tableSysParm values('LastOperId','','N')");
			Log.i("DbHelper", "tableSysParm");
		}

		if (!tableExists(database, "tableRemindParm")) {
			database.execSQL("create table tableRemindParm ("
					+ "queryId varchar(10), " + "parmater varchar(50), "
					+ "thevalue varchar(128) default(''), "
					+ "primary key (queryId,parmater)" + ")");
		}

		// Seeds one default server so the server list is never empty on a fresh install.
		if (!tableExists(database, "tableServerIp")) {
			database.execSQL("create table tableServerIp ("
					+ "serverIp varchar(64), " + "port varchar(10), "
					+ "primary key (serverIp)" + ")");
			// 增加默认服务器IP地址
			database.execSQL("insert into tableServerIp values('ipad.server.example','16900')");
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Dropped tables lose all their rows; onCreate then rebuilds only the tables tableExists
		// no longer finds.
		db.execSQL("DROP TABLE IF EXISTS tableSysPram");
		db.execSQL("DROP TABLE IF EXISTS tableRemindParm");
		db.execSQL("DROP TABLE IF EXISTS tableServerIp");
		onCreate(db);
	}
}
