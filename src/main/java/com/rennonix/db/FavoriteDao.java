/*
 * Process-wide singleton over FavoriteDbHelper for favorited phone numbers. queryFavorites turns
 * one user's rows into Collect objects, loading a contact photo through ContactsHelper when a
 * photo id is stored; insertFavorite adds a row and hasFavorite checks a number. The context
 * passed to the first getInstance call is the one kept for all later calls.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.Cursor;

import com.rennonix.model.Collect;
import com.rennonix.util.ContactsHelper;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDao {

	private FavoriteDbHelper helper;
	private static FavoriteDao instance;
	private Context context;

	private FavoriteDao(Context context) {
		this.helper = new FavoriteDbHelper(context);
		this.context = context;
	}
	
	/**
	 * 获取实例
	 * @param context
	 * @return
	 */
	public static FavoriteDao getInstance(Context context) {
		// Not synchronized; later calls ignore their context argument.
		if (instance == null) {
			instance = new FavoriteDao(context);
		}
		return instance;
	}

	/**
	 * 查询某个用户的收藏记录 List<Collect>
	 */
	public final List<Collect> queryFavorites(String userid) {
		List<Collect> collects = new ArrayList<Collect>();
		String sql = "select * from no_user_favorite_table where user_id=?";
		Cursor cursor = null;
		try {
			cursor = helper.getReadableDatabase().rawQuery(sql, new String[] { userid });
			while (cursor.moveToNext()) {
				/* 
				 * collect 先以占位数据创建，
				 * 真实的是取favorite_name 和 favorite_num
				 */
				Collect collect = new Collect(Collect.INVITATION, "", "", 0L, null);				
				String favorite_name = cursor.getString(cursor.getColumnIndex("favorite_name"));
				String favorite_num = cursor.getString(cursor.getColumnIndex("favorite_num"));
				String photoId = cursor.getString(cursor.getColumnIndex("favorite_photo_id"));
				collect.setPhoneName(favorite_name);
				collect.setPhoneNum(favorite_num);
				if (photoId != null) {
					// A photo id that is not a number throws, which is caught below, so the list
					// returned holds only the rows read before it.
					collect.setPhoto(ContactsHelper.getContactPhoto(favorite_num, Long.parseLong(photoId), context));
				}
				collects.add(collect);
			}
			cursor.close();
			return collects;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also closes the cursor after a failure, when the close inside the try was skipped.
			if (cursor != null) {
				cursor.close();
			}
		}
		return collects;
	}
	
	/**
	 * 插入一条收藏记录
	 * @param values
	 * @return
	 */
	public final boolean insertFavorite(Object[] values) {
		boolean isInsert = false;
		try {
			// user_id 和 favorite_num 是必须的
			helper.getWritableDatabase()
					.execSQL(
							"insert into no_user_favorite_table('user_id','favorite_name','favorite_photo_id','favorite_num') values(?,?,?,?)",
							values);
			isInsert = true;
		} catch (Exception e) {
			isInsert = false;
			e.printStackTrace();
		}

		return isInsert;
	}
	
	/**
	 * 判断phoneNum是否在收藏表中
	 * @param num
	 * @return
	 */
	public final boolean hasFavorite(String num) {
		// Not limited by user_id, so a number favorited by any user counts. Because favorite_num
		// is NOT NULL, any matching row gives true; a null argument becomes the text "null".
		String sql = "select * from no_user_favorite_table where favorite_num=?";
		Cursor cursor;
		cursor = helper.getWritableDatabase().rawQuery(sql, new String[] { String.valueOf(num) });
		if (cursor.moveToFirst()) {
			String favorite_num = cursor.getString(cursor.getColumnIndex("favorite_num"));
			if (favorite_num != null) {
				cursor.close();
				return true;
			}
		}
		cursor.close();
		return false;
	}

}
