/*
 * Opens classtable.db at schema version 2 and creates the clock table with text columns for the
 * class table id, the check state and the time.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ClockDbHelper extends SQLiteOpenHelper {

	public ClockDbHelper(Context context) {
		super(context, "classtable.db", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("create table clock(_id integer primary key autoincrement,classtableid varchar(64),isclock varchar(64),time varchar(64))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// 添加字段
		if (newVersion > oldVersion && DatabaseUtils.queryNumEntries(database, "sqlite_master", "type='table' and name='student'") > 0) {
			database.execSQL("alter table student add age integer ");// 给student表添加age字段
		}
	}
}
