/*
 * Shows a menu of five rows that each start a different activity when tapped, and puts a badge on
 * one row's text with the count from IMDBMannger.getRecoCicleCount. The fragment is its own click
 * listener and picks the activity by view id. When built with the no-argument constructor, it uses
 * the host activity as its context.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.activity.AddFriendPhoneActivity;
import com.rennonix.activity.CicleMyFriendActivity;
import com.rennonix.activity.CicleNewCicleCommitActivity;
import com.rennonix.activity.CicleNewDiscoverFriendsCommitActivity;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.view.BadgeView;
import com.zbar.lib.CaptureActivity;

public class CicleSchoolFriendFragment extends Fragment implements
		View.OnClickListener {

	private LinearLayout discoverLayout;
	private LinearLayout publishLayout;
	private LinearLayout myFriendsLayout;
	private LinearLayout addByPhoneLayout;
	private LinearLayout scanLayout;
	/**
	 * The text view that the count badge is attached to.
	 */
	private TextView badgeTarget;

	public CicleSchoolFriendFragment() {
		super();
	}

	private Context context;

	public CicleSchoolFriendFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_circle_schoolfriend_list, container, false);
		discoverLayout = (LinearLayout) view.findViewById(R.id.new_discover);
		publishLayout = (LinearLayout) view.findViewById(R.id.new_cicle);
		myFriendsLayout = (LinearLayout) view.findViewById(R.id.former);
		addByPhoneLayout = (LinearLayout) view.findViewById(R.id.new_contact);
		scanLayout = (LinearLayout) view.findViewById(R.id.new_scan);
		badgeTarget = (TextView) view.findViewById(R.id.former_tv);
		addByPhoneLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		discoverLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		myFriendsLayout.setOnClickListener(this);
		// Resolved before the session lookup below and before any click, both of which use
		// context.
		if (context == null) {
			context = getActivity();
		}
		String userId = UserSession.loadSession(context).user.getUserid();
		IMDBMannger manager = IMDBMannger.getInstance(context, userId);
		// When no manager is returned, no badge is added.
		if (manager != null) {
			int count = manager.getRecoCicleCount();
			// The badge sits right and vertically centred on badgeTarget, with a right margin of
			// 20.
			BadgeView view2 = new BadgeView(getActivity());
			view2.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			view2.setTargetView(badgeTarget);
			view2.setBadgeMargin(0, 0, 20, 0);
			view2.setBadgeCount(count);
		}
		return view;
	}

	@Override
	public void onClick(View arg0) {
		// Each id set as a listener in onCreateView maps to exactly one activity; any other id
		// falls through and does nothing.
		switch (arg0.getId()) {
		case R.id.new_cicle:
			startActivity(new Intent(context,
					CicleNewCicleCommitActivity.class));
			break;
		case R.id.former:
			startActivity(new Intent(context, CicleMyFriendActivity.class));
			break;
		case R.id.new_discover:
			startActivity(new Intent(context,
					CicleNewDiscoverFriendsCommitActivity.class));
			break;
		case R.id.new_contact:
			startActivity(new Intent(context, AddFriendPhoneActivity.class));
			break;
		case R.id.new_scan:
			// The scan row opens CaptureActivity from the zbar library package.
			startActivity(new Intent(context, CaptureActivity.class));
			break;
		}

	}
}
