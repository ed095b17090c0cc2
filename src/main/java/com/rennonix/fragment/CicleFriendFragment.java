/*
 * Shows a friend list in a SlideListView with a header that cannot be selected, using
 * CircleFriendAdapter, and gives the header layout and list items their own listener classes that
 * receive this fragment. onCreateView reads context, service and friends, which must be set
 * beforehand, and friends must be non-null.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.R;
import com.rennonix.adapter.CircleFriendAdapter;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.service.XXService;
import com.rennonix.slalelistviewUtil.SlideListView;

import java.util.List;

public class CicleFriendFragment extends Fragment {

	private LinearLayout headerLayout;
	private CircleFriendAdapter adapter;
	private SlideListView listView;
	Handler handler;
	private View rootView;
	List<CicleFriendBean> friends;
	Context context;
	public static  int requestCode=17;
	private XXService service;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_circle_friend_list,container, false);
		// The header is inflated without a parent and attached only through addHeaderView; it is a
		// separate view from headerLayout, which lives inside rootView.
		View header = LayoutInflater.from(context).inflate(
				R.layout.fragment_circle_friend_head, null, false);
		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.circle_friend_head);
		listView = (SlideListView) rootView.findViewById(R.id.circle_listView);
		headerLayout.setOnClickListener(new CicleFriendRefreshClickListener(this));
		adapter = new CircleFriendAdapter(context, service);
		// The friends list is handed to the adapter only when it has entries.
		if (friends.size() > 0) {
			adapter.setFriends(friends);
		}
		// Added before setAdapter, because older ListView versions reject a header added after the
		// adapter is set.
		listView.addHeaderView(header, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CicleFriendItemClickListener(this));
		return rootView;
	}

}
