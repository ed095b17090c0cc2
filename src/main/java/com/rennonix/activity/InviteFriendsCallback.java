/*
 * Handles the server reply to inviting friends into a group. On success it shows a toast. Only
 * when the user owns the group does it add the chosen ids to the local group and reload the member
 * list. Failure shows the server message, and the loading dialog is closed either way.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName InviteFriendsCallback 
 */
final class InviteFriendsCallback implements ResultCallback{
	
	final CicleDetailActivity activity;
	/**
	 * Items must be SelectFriendActivity.Mark objects, since the success branch casts each one.
	 */
	private final List selectedFriends;
	
	InviteFriendsCallback(CicleDetailActivity activity,List list)
	{
		this.activity = activity;
		this.selectedFriends = list;
	}

	@Override
	public void onResult(Result result) {
		String res = result.getRes();
		if (res.equals("0")) 
		{
			Toast.makeText(activity, "邀请成功", Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			// Non-owners see the success toast, but the local member list is left unchanged.
			if (activity.isOwner) {
                List<String> ids = new ArrayList<String>();
                for (int i = 0; i < selectedFriends.size(); i++) {
                    SelectFriendActivity.Mark data = (SelectFriendActivity.Mark) selectedFriends.get(i);
                    ids.add(data.data.getWeiXiaoId());
                }
                activity.dbManager.addManyFriendsToCicle(activity.groupId, ids);
                activity.loadMembers();
			}
		} else {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
					.show();
			activity.loadingDialog.dismiss();
		}
	}
	
}
