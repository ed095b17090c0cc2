/*
 * Lists message summaries from IMDBMannger in a SlideListView and watches two content URIs with
 * one CicleMessageChangeObserver each. The observers are registered in onCreateView and
 * unregistered in onDestroyView, so their lifetime follows the view rather than the fragment. The
 * observers and the item click listener receive this fragment and share its package-visible
 * messages, imdbManager and adapter fields.
 */
package com.rennonix.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.MessageListAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.MessageListBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.slalelistviewUtil.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class CicleMessageFragment extends Fragment implements View.OnClickListener {
	private SlideListView listView;
	Context context;
	List<MessageListBean> messages;
	IMDBMannger imdbManager;
	private CicleMessageChangeObserver rosterObserver, groupObserver;
	private TextView emptyView;

	public CicleMessageFragment(Context context) {
		this.context = context;
	}

	public CicleMessageFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Falls back to the host activity when the fragment was built with the no-argument
		// constructor.
		if (context == null) {
			context = getActivity();
		}
		View view = inflater.inflate(R.layout.fragment_circle_friend_message,
				container, false);
		emptyView = (TextView) view.findViewById(R.id.empty);
		emptyView.setText("目前没有消息");
		listView = (SlideListView) view.findViewById(R.id.message_listView);
		// This empty list is replaced by the result of getMessagesList further down.
		messages = new ArrayList<MessageListBean>();
		listView.setEmptyView(emptyView);
		String userid = UserSession.loadSession(context).user.getUserid();
		imdbManager = IMDBMannger.getInstance(context, userid);
		rosterObserver = new CicleMessageChangeObserver(this,
				RosterProviderPk.MSG_URI);
		groupObserver = new CicleMessageChangeObserver(this,
				RosterProviderPk.WEIXIAO_TEARN_URI);
		ContentResolver resolver = context.getContentResolver();
		// The true flag makes changes to descendant URIs notify the observer as well.
		resolver.registerContentObserver(RosterProviderPk.MSG_URI, true,
				rosterObserver);
		resolver.registerContentObserver(RosterProviderPk.WEIXIAO_TEARN_URI,
				true, groupObserver);
		View header = LayoutInflater.from(context).inflate(
				R.layout.activity_cicle_friend_header, null, false);
		// The header is added before setAdapter, as older ListView versions require.
		listView.addHeaderView(header, null, false);
		messages = imdbManager.getMessagesList();
		adapter = new MessageListAdapter(context, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CicleMessageItemClickListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the two registrations in onCreateView. Each new view creates new observers, so
		// both are dropped here so that a recreated view does not leave duplicates registered.
		ContentResolver resolver = context.getContentResolver();
		resolver.unregisterContentObserver(rosterObserver);
		resolver.unregisterContentObserver(groupObserver);
	}

	MessageListAdapter adapter;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		}
	}

}
