/*
 * List adapter for circle friends, with an add button on each row. getView inflates a fresh row on
 * each call, binds a FriendViewHolder, and either shows the row as already added or attaches an
 * AddFriendClickListener2. That listener, AddFriendCallback2 and AddFriendHandler then share this
 * adapter's package fields (context, service, friendList, imdb, loadingDialog, handler) to send
 * the request, show and dismiss the dialog, and mark the row added. friendList stays empty until
 * setFriends replaces it.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.service.XXService;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.SocialJsonParser;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public final class CircleFriendAdapter2 extends CircleBaseAdapter {
	Context context;
	XXService service;
	List<CicleFriendBean> friendList;
	IMDBMannger imdb;
	// 加载提示
	LoadingDialog loadingDialog;
	/**
	 * Created at field initialisation, so the handler is bound to the looper of the thread that
	 * builds the adapter. AddFriendCallback2 posts message 1 here to finish a successful add.
	 */
	Handler handler = new AddFriendHandler(this);
	private LayoutInflater inflater;
	private final int viewTypeCount = 1;

	public CircleFriendAdapter2(Context context, XXService service) {
		this.context = context;
		this.service = service;
		this.friendList = new ArrayList<CicleFriendBean>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference rather than its contents. Positions held by listeners created
	 * earlier then index into the new list.
	 */
	public void setFriends(List<CicleFriendBean> friendList) {
		this.friendList = friendList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friendList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call, so no earlier listener
		// or visibility state carries over between rows.
		convertView = inflater.inflate(R.layout.cicle_friend_item2, parent,
				false);
		FriendViewHolder holder = new FriendViewHolder(this);
		holder.avatar = (ImageView) convertView
				.findViewById(R.id.circle_frien_icon);
		holder.subject = (TextView) convertView
				.findViewById(R.id.circle_friend_info_subject);
		holder.nickname = (TextView) convertView
				.findViewById(R.id.circle_friend_info_name);
		holder.tag = (TextView) convertView
				.findViewById(R.id.circle_friend_info_tag);
		holder.firstArea = (TextView) convertView
				.findViewById(R.id.circle_friend_info_location_first);
		holder.secondArea = (TextView) convertView
				.findViewById(R.id.circle_friend_info_location_second);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.friend_status_tv);
		holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
		CicleFriendBean cicleFriendBean = friendList.get(position);
		// A null bean leaves the new row with its layout defaults and no click listener.
		if (cicleFriendBean != null) {
			ImageGridLayout.displayImage(holder.avatar,
					cicleFriendBean.getPhotoIcon());
			// friendType 2 hides subject and tag and shows the wikfriend status. Any other type
			// shows the subject name and a tag chosen by whether getSix() equals 1.
			if (cicleFriendBean.getFriendType() == 2) {
				holder.subject.setVisibility(View.GONE);
				holder.tag.setVisibility(View.GONE);
				holder.nickname.setText(cicleFriendBean.getNickName());
				holder.statusText.setText(R.string.wikfriend);
			} else {
				holder.subject.setVisibility(View.VISIBLE);
				holder.tag.setVisibility(View.VISIBLE);
				holder.subject.setText(SocialJsonParser
						.getSubjectName(cicleFriendBean.getSubject()));
				holder.nickname.setText(cicleFriendBean.getNickName());
				if (cicleFriendBean.getSix() == 1) {
					holder.tag.setText(R.string.compiete);
				} else {
					holder.tag.setText(R.string.incompiete);
				}
			}
			// For the status text, type 1 shows studentes, type 2 keeps wikfriend from above, and
			// every other type shows parents. For example, type 3 shows parents with subject and
			// tag visible.
			if (cicleFriendBean.getFriendType() == 1) {
				holder.statusText.setText(R.string.studentes);
			} else if (cicleFriendBean.getFriendType() != 2) {
				holder.statusText.setText(R.string.parents);
			}
			holder.firstArea.setText(cicleFriendBean.getFristArea());
			holder.secondArea.setText(cicleFriendBean.getSencondArea());
			// 已添加的好友，按钮显示为不可点击
			if (cicleFriendBean.getIsAdded() == CicleFriendBean.IS_ADDED) {
				holder.addButton.setBackgroundColor(Color.TRANSPARENT);
				holder.addButton.setText(R.string.friend_already);
				holder.addButton.setTextSize(15);
				holder.addButton.setTextColor(Color.GRAY);
				holder.addButton.setOnClickListener(null);
			} else {
				// 设置添加好友按钮的背景样式，点击事件
				holder.addButton
						.setBackgroundResource(R.drawable.add_friend_button_shape);
				holder.addButton.setTextColor(Color.WHITE);
				holder.addButton.setText(R.string.add_friend_text);
				// A new listener is created on each bind and captures this row's position.
				holder.addButton
						.setOnClickListener(new AddFriendClickListener2(this,
								position));
			}
		}
		return convertView;
	}
}
