/*
 * Reads friends and joined circles from the current user's local database into bean lists. Each
 * method opens the database through IMDBMannger for the session user's id, runs a join query, maps
 * each cursor row by column name onto a new bean built with false, and closes the cursor before
 * returning. No rows gives an empty list, not null.
 */
package com.rennonix.imdb;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rennonix.data.UserSession;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class BSYSQL {

	public static List<SelectFriendBean> getFriendAll(Context context) {
		return getFriendAll(context, null);
	}
	
	/**
	 * Joins friends_table.friend_id to user_table.user_id; reSql is appended raw after the where
	 * clause, so it must start with a space, e.g. " and user_table.user_card = 1".
	 */
	public static List<SelectFriendBean> getFriendAll(Context context,String reSql) {
		List<SelectFriendBean> IDDBBeenList = new ArrayList<SelectFriendBean>();
		String friendSQL = "select *  from friends_table,user_table " +
				" where friends_table.[friend_id] = user_table.[user_id]";
		
		// optional clause appended to the base query
		if (reSql!=null) {
			friendSQL+=reSql;
		}
		
		// Needs a loaded session, since the database is chosen by the session user's id.
		IMDBMannger IMDB = IMDBMannger.getInstance(context, UserSession.loadSession(context).user.getUserid());
		SQLiteDatabase db = IMDB.getDatabase();
		Log.i("BSYSQL", "friendSQL-->"+friendSQL);
		Cursor cursor = db.rawQuery(friendSQL, null);
		// Logs the column count of the joined result; select * over both tables includes every
		// column of each.
		Log.i("BSYSQL", "cursor-->"+cursor.getColumnCount());
		
		while(cursor.moveToNext()){
			SelectFriendBean  IDDBBean = new SelectFriendBean(false);
			// The id is read from user_id, the side of the join that equals
			// friends_table.friend_id.
			IDDBBean.setFriendID(cursor.getString(cursor.getColumnIndex("user_id")));
			IDDBBean.setPhotoIcon(cursor.getString(cursor.getColumnIndex("user_icon")));
			IDDBBean.setFriendHomePage(cursor.getString(cursor.getColumnIndex("user_url")));
			IDDBBean.setTeacherORstudent(cursor.getInt(cursor.getColumnIndex("user_card")));
			IDDBBean.setFriendType(cursor.getInt(cursor.getColumnIndex("user_from")));
			IDDBBean.setNickName(cursor.getString(cursor.getColumnIndex("user_nickname")));
			IDDBBean.setSubject(cursor.getInt(cursor.getColumnIndex("user_subject")));
			IDDBBean.setSix(cursor.getInt(cursor.getColumnIndex("user_sex")));
			IDDBBean.setFristArea(cursor.getString(cursor.getColumnIndex("user_city")));
			IDDBBean.setSencondArea(cursor.getString(cursor.getColumnIndex("user_area")));
			
			// weixiao_id is a column of both joined tables.
			IDDBBean.setWeiXiaoId(cursor.getString(cursor.getColumnIndex("weixiao_id")));

			IDDBBeenList.add(IDDBBean);
			Log.i("BSYSQL", "list-->"+IDDBBean.toString());
		}
		cursor.close();
		return IDDBBeenList;
	}

	/**
	 * Lists one bean per group_user_table row joined to its group, so a group appears once per
	 * matching member row; rows are not filtered on group_delete, unlike SQL_GROUPSUM.
	 */
	public static List<SelectCircleBean> getCirclAll(Context context) {
		List<SelectCircleBean> IDDBBeenList = new ArrayList<SelectCircleBean>();
		
		String friendSQL = "select * from group_user_table,group_table " +
				" where group_user_table.[group_id] = group_table.[group_id]";
		
		IMDBMannger IMDB = IMDBMannger.getInstance(context, UserSession.loadSession(context).user.getUserid());
		SQLiteDatabase db = IMDB.getDatabase();
		Cursor cursor = db.rawQuery(friendSQL, null);
		
		while(cursor.moveToNext()){
			SelectCircleBean  IDDBBean = new SelectCircleBean(false);

			IDDBBean.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
			IDDBBean.setGroupNickName(cursor.getString(cursor.getColumnIndex("group_nickname")));
			IDDBBean.setGroupOwnerName(cursor.getString(cursor.getColumnIndex("group_ownername")));
			
			// parents_contacts fills the stu base and teacher_contacts fills the base, a crossing
			// to keep in mind when adding columns.
			IDDBBean.setGroupStuBase(cursor.getInt(cursor.getColumnIndex("parents_contacts")));
			IDDBBean.setGroupBase(cursor.getInt(cursor.getColumnIndex("teacher_contacts")));
			IDDBBean.setSize(cursor.getInt(cursor.getColumnIndex("group_size")));
			
			IDDBBean.setCommend(cursor.getInt(cursor.getColumnIndex("is_commend")));
			IDDBBean.setAverageReward(cursor.getInt(cursor.getColumnIndex("average_reward")));

			IDDBBeenList.add(IDDBBean);
		}
		cursor.close();
		return IDDBBeenList;
	}
	
}
