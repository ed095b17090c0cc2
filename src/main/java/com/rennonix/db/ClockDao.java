/*
 * Stores the check-in/check-out state and time for each class table entry in the clock table of
 * ClockDbHelper's database. Writes report success as a boolean and print any exception instead of
 * throwing; the query returns a two-element array whose first slot holds a placeholder when
 * nothing is found.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;

public final class ClockDao {

	private ClockDbHelper clockHelper;

	public ClockDao(Context context) {
		this.clockHelper = new ClockDbHelper(context);
	}

	/**
	 * 更新签到签退数据
	 * 
	 * @param classtableid
	 * @param values
	 */
	public final boolean updateClock(String classtableid, Object[] values) {

		String sql = "update clock set isclock=?,time=? where classtableid=?";

		boolean isUpdate = false;

		try {
			// classtableid 作为最后一个绑定参数
			Object[] args = Arrays.copyOf(values, values.length + 1);
			args[values.length] = classtableid;
			clockHelper.getWritableDatabase().execSQL(sql, args);
			isUpdate = true;
		} catch (Exception e) {
			isUpdate = false;
			e.printStackTrace();
		}

		return isUpdate;
	}

	/**
	 * 初次签到签退数据表新建插入数据
	 * 
	 * @param values
	 */
	public final boolean insertClock(Object[] values) {

		boolean isInsert = false;

		try {
			// values are bound in column order: classtableid, isclock, time. Inserting the same
			// classtableid twice adds a second row, since the column is not unique.
			clockHelper
					.getWritableDatabase()
					.execSQL(
							"insert into clock('classtableid','isclock','time') values(?,?,?)",
							values);
			isInsert = true;
		} catch (Exception e) {
			isInsert = false;
			e.printStackTrace();
		}

		return isInsert;
	}

	/**
	 * 查询签到签退自己状态信息
	 * 
	 * @param classtableid
	 */
	public final String[] queryClock(String classtableid) {

		String sql = "select * from clock where classtableid=?";

		Cursor cursor;
		String[] resultValue = new String[2];
		String clockValue = "";
		String clockTime = "";

		try {
			cursor = clockHelper.getReadableDatabase().rawQuery(sql, new String[] { classtableid });

			// Acts as an if: the loop returns on its first pass, so only the first matching row is
			// read.
			while (cursor.moveToFirst()) {
				clockValue = cursor.getString(cursor.getColumnIndex("isclock"));
				clockTime = cursor.getString(cursor.getColumnIndex("time"));

				resultValue[0] = clockValue;
				resultValue[1] = clockTime;

				cursor.close();

				return resultValue;

			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached on no match and on any exception; callers can tell this case apart only by this
		// text in the first slot.
		resultValue[0] = "无查询结果";
		resultValue[1] = "";

		return resultValue;
	}

}
