/*
 * Handles the server reply that lists the members of one group. When the result code is 0, it
 * parses the info field as a JSON array and stores each member through RosterDao, both as a friend
 * and as a group user. It then writes the member count onto the group's row. Every write goes
 * through the owning XmppManager's ContentResolver, and the groupId fixed at construction ties all
 * of them to one group.
 */
package com.rennonix.config;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.RosterDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CircleFriendsCallback implements ResultCallback {
	
	private final String groupId;
	
	CircleFriendsCallback(XmppManager xmppManager, String groupId) {
		
		this.owner = xmppManager;
		this.groupId = groupId;
	}

	final XmppManager owner;
	
	public final void onResult(Result result) {
		int res = 0;
		// Any code other than 0 is ignored; a res that is not an integer makes parseInt throw
		// NumberFormatException.
		if (Integer.parseInt(result.getRes()) == res) {
			String initiated = result.getInfo();
			try {
				JSONArray mjsonArray = new JSONArray(initiated);
				for (int i = 0; i < mjsonArray.length(); i++) {
					CicleFriendBean mCicleFriendBean = new CicleFriendBean();
					JSONObject mJSONObject = mjsonArray.getJSONObject(i);
					// Missing JSON keys come through as empty strings, or as 0 for the subject,
					// because the opt getters do not throw.
					String roomJid = mJSONObject.optString("groupUserId");
					mCicleFriendBean.setFriendID(roomJid);
					String photoicon = mJSONObject.optString("groupUserIcon");
					mCicleFriendBean.setPhotoIcon(photoicon);
					int subject = mJSONObject.optInt("groupUserSubject");
					mCicleFriendBean.setSubject(subject);
					String weixiaoID = mJSONObject.optString("groupWeixiaoId");
					mCicleFriendBean.setWeiXiaoId(weixiaoID);
					String nickname=mJSONObject.optString("groupUserNick");
					mCicleFriendBean.setNickName(nickname);
					String friendHomePage = mJSONObject.optString("groupUserUrl");
					mCicleFriendBean.setFriendHomePage(friendHomePage);
					RosterDao.insertFriendIfAbsent(owner.contentResolver, mCicleFriendBean);
					RosterDao.insertGroupUser(owner.contentResolver, groupId, weixiaoID);
				}

				ContentResolver resolver = owner.contentResolver;
				// The count is the array length, so an empty array sets group_numbers to 0 and
				// three members set it to 3.
				int group_numbers = mjsonArray.length();
				String group_id = groupId;

				ContentValues values = new ContentValues();
				String where = "group_id =?";
				String[] selectionArgs = new String[] { group_id };
				values.put("group_numbers", group_numbers);
				resolver.update(RosterProviderPk.GROUP_URI, values, where,
						selectionArgs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
