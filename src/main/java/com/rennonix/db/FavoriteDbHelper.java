/*
 * Opens jxq.db at schema version 2 and creates no_user_favorite_table, where user_id and
 * favorite_num are required, the name defaults to '未知' and the photo id may be null.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏数据操作辅助类
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
	
	private Context context;

	public FavoriteDbHelper(Context context) {
		super(context, "jxq.db", null, 2);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		String sql = "CREATE TABLE no_user_favorite_table (_id integer primary key autoincrement,user_id varchar(64) NOT NULL,favorite_name varchar(64)  DEFAULT '未知',favorite_photo_id varchar(64) DEFAULT NULL,favorite_num varchar(64) NOT NULL)";
		database.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// 添加字段
		if (newVersion > oldVersion) {
			// Runs on any upgrade and adds an age column; a database created fresh at version 2
			// never gets it.
			database.execSQL("alter table no_user_favorite_table add age integer ");// 给收藏表添加age字段
		}
	}

}
