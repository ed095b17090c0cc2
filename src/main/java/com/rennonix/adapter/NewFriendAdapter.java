/*
 * Expandable list adapter for suggested friends. Each group is a NewCommitFriend, and its children
 * are the CicleFriendBean list at the same index in friendGroups, so both lists need the same
 * length and order. Group rows show profile fields, a common-friend count and an apply button,
 * wired through NewFriendGroupViewHolder and ApplyClickListener2. Child rows show one common
 * friend. The constructor opens the session user's database manager, which AddFriendResultCallback
 * uses along with context and service.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.NewCommitFriend;
import com.rennonix.model.User;
import com.rennonix.service.XXService;
import com.rennonix.util.ImageGridLayout;

import java.util.List;

public final class NewFriendAdapter extends BaseExpandableListAdapter {
	Context context;
	private List<NewCommitFriend> newFriends;
	private List<List<CicleFriendBean>> friendGroups;
	public XXService service;
	IMDBMannger imdb;

	public NewFriendAdapter(Context context, List<NewCommitFriend> newFriends,
			List<List<CicleFriendBean>> friendGroups, XXService service) {
		this.context = context;
		this.newFriends = newFriends;
		this.friendGroups = friendGroups;
		this.service = service;
		UserSession session = UserSession.loadSession(context);
		User user = session.user;
		String userId = user.getUserid();
		imdb = IMDBMannger.getInstance(context, userId);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return friendGroups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Every call inflates a new row; convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.friend_friend_info_item, parent, false);
		NewFriendChildViewHolder holder = new NewFriendChildViewHolder(this, convertView);
		CicleFriendBean friend = friendGroups.get(groupPosition).get(
				childPosition);
		holder.nickName.setText(friend.getNickName());
		// The area line is hidden only when both parts are null. Otherwise both parts are joined
		// with a space.
		if(null == friend.getFristArea() && null == friend.getSencondArea()){
			holder.area.setVisibility(View.GONE);
		}else{
			holder.area.setText(friend.getFristArea() + " "
					+ friend.getSencondArea());
		}
		// getSix() == 2 picks the isfeman icon; any other value, including 0, picks ismman.
		if (friend.getSix() == 2) {
			holder.genderIcon.setImageResource(R.drawable.isfeman);
		} else {
			holder.genderIcon.setImageResource(R.drawable.ismman);
		}
		ImageGridLayout.displayImage(holder.avatar, friend.getPhotoIcon());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return friendGroups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return newFriends.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return newFriends.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.friend_another_firend_item, parent, false);
		NewCommitFriend friend = newFriends.get(groupPosition);
		NewFriendGroupViewHolder holder = new NewFriendGroupViewHolder(this,
				convertView, friend.getWeiXiaoId());
		holder.nickName.setText(friend.getNickName());
		holder.subject.setText(friend.getSubject());
		// Location is hidden only when province and city are both the empty string. Otherwise they
		// are joined with a space.
		if("".equals(friend.getProvince()) && "".equals(friend.getCity())){
			holder.location.setVisibility(View.GONE);
		}else{
			holder.location.setText(friend.getProvince() + " "
					+ friend.getCity());
		}
		holder.studentText.setText("现有学生" + friend.getStudentCount() + "人,家长资源"
				+ friend.getParentCount() + "人");
		// The common-friend count is the size of this group's child list; for example, 3 children
		// gives "您与TA有3位共同好友".
		int count = friendGroups.get(groupPosition).size();
		holder.commonFriendsText.setText("您与TA有" + count + "位共同好友");
		String imageUrl = friend.getImageUrl();
		ImageGridLayout.displayImage(holder.avatar, imageUrl);
		// Tapping the avatar opens the friend's home page. The apply button's listener is set
		// inside the holder.
		holder.avatar.setOnClickListener(new OpenHomePageListener(this, friend));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
