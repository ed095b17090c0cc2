/*
 * Wraps ContentResolver inserts, updates, deletes and queries against the RosterProviderPk tables
 * for users, friends, circles and their members, dynamics, content items and chat messages.
 * Writers copy bean getters into ContentValues under fixed column names; the single-object queries
 * read only the first matching row into a new bean, close the cursor and return null when nothing
 * matches. Several update and delete helpers take the caller's string as the entire selection with
 * no arguments, while the others bind ids as "?" arguments. queryFriendCursor alone hands its open
 * cursor to the caller.
 */
package com.rennonix.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.AddressUser;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.provider.RosterProviderPk;

public final class RosterDao {
    private RosterDao() {
    }

    /**
     * Inserts the user only when queryFriendByWeixiaoId finds no row with the same weixiao id; an
     * existing row is left unchanged, so changed fields such as nickname or icon are not written.
     */
    public static void insertFriendIfAbsent(ContentResolver contentResolver, CicleFriendBean user) {
        Log.i("OperationData", user.toString());
        ContentValues values = new ContentValues();

        CicleFriendBean u = queryFriendByWeixiaoId(contentResolver, user.getWeiXiaoId());
        if (null == u) {
            values.put("weixiao_id", user.getWeiXiaoId());
            values.put("user_id", user.getFriendID());
            values.put("user_icon", user.getPhotoIcon());
            values.put("user_url", user.getFriendHomePage());
            values.put("user_card", user.getTeacherORstudent());
            values.put("user_from", user.getFriendType());
            values.put("user_nickname", user.getNickName());
            values.put("user_subject", user.getSubject());
            values.put("user_sex", user.getSix());
            values.put("user_city", user.getFristArea());
            values.put("user_area", user.getSencondArea());
            values.put("user_is_added", user.getIsAdded());
            contentResolver.insert(RosterProviderPk.USER_URI, values);
        }
    }

    /**
     * Inserts one row per call with no lookup for an existing content_id first.
     */
    public static void insertContent(ContentResolver contentResolver, TearnWeiXiaoBean tbean) {
        ContentValues values = new ContentValues();
        values.put("content_title", tbean.getTitle());
        values.put("content_id", tbean.getApplyJoinId());
        values.put("content_icon", tbean.getApplicantIcon());
        values.put("content_desc", tbean.getDescription());
        values.put("content_type", tbean.getContent_type());
        values.put("content_time", tbean.getContent_time());
        values.put("content_url", tbean.getApplicantHomePage());
        values.put("content_state", tbean.getContent_state());
        values.put("chat_id", tbean.getChat_id());
        values.put("conversion_id", tbean.getConversion_id());
        values.put("is_read", tbean.getIs_read());
        contentResolver.insert(RosterProviderPk.WEIXIAO_TEARN_URI, values);
    }

    /**
     * Adds one membership row pairing the group id with the user's weixiao id, without checking
     * for an existing pair.
     */
    public static void insertGroupUser(ContentResolver contentResolver, String group_id,
                                       String userid) {
        ContentValues values = new ContentValues();
        values.put("group_id", group_id);
        values.put("group_user_weixiao_id", userid);
        contentResolver.insert(RosterProviderPk.GROUP_USER_URI, values);
    }

    /**
     * Writes a friends row with friend_group_id set to an empty string and the receive flag taken
     * from getIfReceive.
     */
    public static void insertFriendGroup(ContentResolver contentResolver, CicleFriendBean user) {
        ContentValues values = new ContentValues();
        values.put("weixiao_id", user.getWeiXiaoId());
        values.put("friend_id", user.getFriendID());
        values.put("friend_group_id", "");
        values.put("if_receive", user.getIfReceive());
        contentResolver.insert(RosterProviderPk.FRIENDS_URI, values);
    }

    /**
     * Updates every address-book row whose address_book_mobile equals the user's mobile; the
     * mobile is only the match key and is not among the written columns. The update runs while
     * holding the monitor of the database object that IMDBMannger returns for the current
     * session's user id, so it is serialized with any other code that synchronizes on that same
     * object.
     */
    public static void updateAddressBook(Context mContext, ContentResolver contentResolver,
                                         final AddressUser user) {
        ContentValues values = new ContentValues();
        values.put("address_book_user_id", user.getUserId());
        values.put("address_book_icon", user.getUserIcon());
        values.put("address_book_weixiao_id", user.getUserWeixiaoId());
        values.put("address_book_nick", user.getUserNick());
        values.put("address_book_sex", user.getUserSex());
        values.put("address_book_url", user.getUserUrl());
        values.put("address_book_city", user.getUserProvince());
        values.put("address_book_area", user.getUserCity());
        values.put("address_book_state", user.getAddress_book_state());
        String[] args = new String[] {user.getMobile()};
        IMDBMannger mIMDBMannger = IMDBMannger.getInstance(mContext, UserSession.loadSession(mContext).user.getUserid());
        synchronized (mIMDBMannger.getDatabase()) {
            int ADDRESS_URL = contentResolver.update(RosterProviderPk.ADDRESS_URI, values, "address_book_mobile =?", args);
            // The logged number is the count of rows updated; 0 means no row had that mobile.
            Log.i("TAG", ">>>>>>>ADDRESS_URL"+ADDRESS_URL);
        }
    }

    /**
     * Deletes only rows matching both the weixiao id and the group id, both bound as arguments,
     * and logs the count removed.
     */
    public static void deleteGroupUser(ContentResolver contentResolver, String weixiao_id,
                                       String group_id) {
        String where = "group_user_weixiao_id = '" + weixiao_id + "'";
        int a = contentResolver.delete(RosterProviderPk.GROUP_USER_URI,
                                       "group_user_weixiao_id = ? and group_id = ?",
                                       new String[]{weixiao_id, group_id});
        Log.i("OperationDarabase", "删除群好友--》" + a);
    }

    /**
     * group_id is used as the whole selection string with no arguments, so callers pass a complete
     * condition, not a bare id.
     */
    public static void updateGroupRows(ContentResolver contentResolver, ContentValues values,
                                       String group_id) {
        contentResolver.update(RosterProviderPk.GROUP_URI, values, group_id, null);
    }

    public static void updateContentRows(ContentResolver contentResolver, ContentValues values,
                                         String conversion_id) {
        // Likewise conversion_id is the whole selection for the content table.
        contentResolver.update(RosterProviderPk.WEIXIAO_TEARN_URI, values, conversion_id, null);
    }

    /**
     * Removes every member row of the group; the group row itself stays, and deleteCicleGroup
     * removes that separately.
     */
    public static void deleteGroupMembers(ContentResolver contentResolver, String group_id) {
        String where = "group_id = ?";
        contentResolver.delete(RosterProviderPk.GROUP_USER_URI, where, new String[]{group_id});
    }

    public static void deleteCicleGroup(ContentResolver contentResolver, String g_id) {
        // g_id is the whole selection, with no arguments.
        contentResolver.delete(RosterProviderPk.GROUP_URI, g_id, null);
    }

    /**
     * Deletes the dynamic from the dynamic table, its friend table and its image table, matching
     * the image table on image_id with the same id value. Only the first table's deleted-row count
     * is logged.
     */
    public static void deleteDynamic(ContentResolver mResolver, String dynamicId) {
        int DYNAMIC_URL = mResolver.delete(RosterProviderPk.DYNAMIC_URI, "dynamic_id = ?", new String[]{dynamicId});
        mResolver.delete(RosterProviderPk.DYNAMIC_FRIEND_URI, "dynamic_id = ?", new String[]{dynamicId});
        mResolver.delete(RosterProviderPk.DYNAMIC_IMAGE_URI, "image_id = ?", new String[]{dynamicId});
        Log.i("TAG", "DYNAMIC_URL"+DYNAMIC_URL);
    }

    /**
     * Returns null when no user row has this weixiao id; with several matches only the first is
     * read. Card, source, subject, sex and the added flag are read with getInt, the other columns
     * as strings.
     */
    public static CicleFriendBean queryFriendByWeixiaoId(ContentResolver contentResolver,
                                                         String weixiaoId) {
        CicleFriendBean friendBean = null;
        String[] selectionArgs = new String[]{weixiaoId};
        Cursor cursor =
                contentResolver.query(RosterProviderPk.USER_URI, null, "weixiao_id = ?", selectionArgs,
                                      null);
        if (cursor.moveToNext()) {
            friendBean = new CicleFriendBean();
            friendBean.setWeiXiaoId(cursor.getString(cursor.getColumnIndex("weixiao_id")));
            friendBean.setFriendID(cursor.getString(cursor.getColumnIndex("user_id")));
            friendBean.setPhotoIcon(cursor.getString(cursor.getColumnIndex("user_icon")));
            friendBean.setFriendHomePage(cursor.getString(cursor.getColumnIndex("user_url")));
            friendBean.setTeacherORstudent(cursor.getInt(cursor.getColumnIndex("user_card")));
            friendBean.setFriendType(cursor.getInt(cursor.getColumnIndex("user_from")));
            friendBean.setNickName(cursor.getString(cursor.getColumnIndex("user_nickname")));
            friendBean.setSubject(cursor.getInt(cursor.getColumnIndex("user_subject")));
            friendBean.setSix(cursor.getInt(cursor.getColumnIndex("user_sex")));
            friendBean.setFristArea(cursor.getString(cursor.getColumnIndex("user_city")));
            friendBean.setSencondArea(cursor.getString(cursor.getColumnIndex("user_area")));
            friendBean.setIsAdded(cursor.getInt(cursor.getColumnIndex("user_is_added")));
        }
        // The cursor is closed before returning, on both the found and not-found paths.
        cursor.close();
        return friendBean;
    }

    /**
     * Same pattern as queryFriendByWeixiaoId for the circle table: null when no row matches,
     * otherwise the first row copied into a new CicleBean.
     */
    public static CicleBean queryCicleByGroupId(ContentResolver contentResolver, String groupId) {
        CicleBean cicleBean = null;
        String[] selectionArgs = new String[]{groupId};
        Cursor cursor =
                contentResolver.query(RosterProviderPk.GROUP_URI, null, "group_id = ?", selectionArgs,
                                      null);
        if (cursor.moveToNext()) {
            cicleBean = new CicleBean();
            cicleBean.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
            cicleBean.setGroupNickName(cursor.getString(cursor.getColumnIndex("group_nickname")));
            cicleBean.setSize(cursor.getInt(cursor.getColumnIndex("group_size")));
            cicleBean.setGroupOwnerName(cursor.getString(cursor.getColumnIndex("group_ownername")));
            cicleBean.setCommend(cursor.getInt(cursor.getColumnIndex("is_commend")));
            cicleBean.setGroupBase(cursor.getInt(cursor.getColumnIndex("teacher_contacts")));
            cicleBean.setGroupStuBase(cursor.getInt(cursor.getColumnIndex("parents_contacts")));
            cicleBean.setAverageReward(cursor.getInt(cursor.getColumnIndex("average_reward")));
        }
        cursor.close();
        return cicleBean;
    }

    /**
     * Returns the open cursor over friends rows for this weixiao id; the caller owns it and must
     * close it.
     */
    public static Cursor queryFriendCursor(ContentResolver contentResolver, String weixiaoId) {
        String selection = "weixiao_id = ?";
        Cursor cursor = contentResolver.query(RosterProviderPk.FRIENDS_URI, null, selection,
                                              new String[]{weixiaoId}, null);
        Log.i("OperationDtabase", "cursor sum-->" + cursor.getCount());
        return cursor;
    }

    /**
     * Deletes from the friends table only; the user row under USER_URI remains, so a later
     * insertFriendIfAbsent for the same id still finds it and inserts nothing.
     */
    public static void deleteFriendByWeixiaoId(ContentResolver contentResolver, String weixiaoId) {
        String[] args = new String[]{weixiaoId};
        contentResolver.delete(RosterProviderPk.FRIENDS_URI, "weixiao_id = ?", args);
    }

    /**
     * Inserts one message row per call, copying every ChatMessage field, with no duplicate check.
     */
    public static void insertChatMessage(ContentResolver contentResolver, ChatMessage cm) {
        ContentValues values = new ContentValues();
        values.put("from_id", cm.getFrom_id());
        values.put("from_source", cm.getFrom_source());
        values.put("to_id", cm.getTo_id());
        values.put("to_resource", cm.getTo_resource());
        values.put("chat_id", cm.getChat_id());
        values.put("chat_content", cm.getChat_content());
        values.put("chat_type", cm.getChat_type());
        values.put("chat_time", cm.getChat_time());
        values.put("is_read", cm.getIs_read());
        values.put("group_id", cm.getGroup_id());
        values.put("conversion_id", cm.getConversion_id());
        values.put("chat_state", cm.getChat_state());
        contentResolver.insert(RosterProviderPk.MSG_URI, values);
        Log.i("Operationdatabase", "addChatMessageToDB-->消息插进去了");
    }

    /**
     * where is the whole selection, with no arguments.
     */
    public static void deleteMessages(ContentResolver contentResolver, String where) {
        contentResolver.delete(RosterProviderPk.MSG_URI, where, null);
    }

    /**
     * Removes what was recommended under this id: a recommended circle (notice 78) or a dynamic (notice 77).
     */
    public static void deleteRecommendation(ContentResolver contentResolver, String groupId) {
        contentResolver.delete(RosterProviderPk.RECOMMEND_CICLE_URI, "group_id = ?", new String[]{groupId});
        // Runs after the circle delete; passing the same id to deleteDynamic also clears the
        // dynamic's friend and image rows.
        deleteDynamic(contentResolver, groupId);
    }

    /**
     * where is the whole selection, with no arguments; null updates every message.
     */
    public static void updateMessages(ContentResolver contentResolver, ContentValues values,
                                      String where) {
        contentResolver.update(RosterProviderPk.MSG_URI, values, where, null);
    }

}
