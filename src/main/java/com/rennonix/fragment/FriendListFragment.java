/*
 * Lists the friends from the local database in an expandable list, grouped under capital-letter
 * headers taken from the initials of each nickname, next to a fixed A–Z letter list. The host must
 * be a SelectFriendActivity: its mark list holds the shared selection and its handler is notified
 * on every change. onCreateView builds the groups once. onChildClick then toggles selection by
 * group and child position.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.activity.SelectFriendActivity.Mark;
import com.rennonix.adapter.SelectExpandableListAdapter;
import com.rennonix.imdb.BSYSQL;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.sortlistview.PinyinInitials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListFragment extends Fragment implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

	/**
	 * Entry i holds the friends shown under the header groupTitles.get(i). Both lists are filled
	 * together in the same loop, so their indexes match.
	 */
	private List<List<SelectFriendBean>> childList;
	private List<String> groupTitles;
	private ExpandableListView expandableListView;
	private SelectExpandableListAdapter adapter;
	private Handler handler;
	/**
	 * This is the host activity's own list, not a copy made here, so each add or remove is seen by
	 * the activity.
	 */
	private List<Mark> marks;
	private ListView listView;

	public final SelectExpandableListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Looks for a Mark with the same group and child position. If one exists it is removed and the
	 * friend is unselected; otherwise a new Mark is added and the friend is selected. Both paths
	 * refresh the adapter and send message 0 to the host handler.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosiition, long id) {

		SelectFriendBean bean = childList.get(groupPosition).get(childPosiition);
		for (int i = 0; i < marks.size(); i++) {
			Mark mark = marks.get(i);
			if (mark.groupPosition == groupPosition
					&& mark.childPosiition == childPosiition) {
				// The method returns right after removing, so the index shift caused by remove(i)
				// never affects the loop.
				marks.remove(i);
				bean.setSelect(false);
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);
				return false;
			}
		}
		Mark mark = new Mark();
		mark.groupPosition = groupPosition;
		mark.childPosiition = childPosiition;
		mark.data = bean;
		bean.setSelect(true);
		marks.add(mark);
		adapter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.select_friend_list_fragment,
				container, false);

		expandableListView = (ExpandableListView) view
				.findViewById(R.id.select_friend);

		childList = new ArrayList<List<SelectFriendBean>>();
		groupTitles = new ArrayList<String>();
		marks = ((SelectFriendActivity) getActivity()).getMarks();
		listView = (ListView) view.findViewById(R.id.group);
		List<String> letters = new ArrayList<String>();
		// Starting at 'A' and stepping 26 times yields the strings "A" through "Z".
		char l = 65;
		for (int i = 0; i < 26; i++) {
			letters.add(l + "");
			l++;
		}

		// The side list always shows all 26 letters, whether or not a group exists for that
		// letter.
		ArrayAdapter<String> letterAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.simple_textview, R.id.tv_letter, letters);
		listView.setAdapter(letterAdapter);
		handler = ((SelectFriendActivity) getActivity()).getHandler();
		Bundle bundle = getArguments();
		// Without arguments, where stays null and is passed to getFriendAll unchanged.
		String where = null;
		if (bundle != null) {
			where = bundle.getString("where");
			Log.i("FriendListFragment", "where--->" + where);
		}

		List<SelectFriendBean> friendAllList;
		friendAllList = BSYSQL.getFriendAll(getActivity(), where);
		Log.i("friendAllList", friendAllList.size() + "");
		HashMap<String, List<SelectFriendBean>> friendMap = new HashMap<String, List<SelectFriendBean>>();

		for (int i = 0; i < friendAllList.size(); i++) {
			SelectFriendBean bean = friendAllList.get(i);
			if (bean != null) {
				String nickName = bean.getNickName();
				if (nickName != null) {
					// Only the first character of the initials is kept. For example, a result of
					// "ZS" becomes the key "Z".
					String convertToInitialsSafe = PinyinInitials
							.convertToInitialsSafe(nickName);
					if (convertToInitialsSafe != null
							&& convertToInitialsSafe.length() > 1) {
						convertToInitialsSafe = convertToInitialsSafe.substring(
								0, 1);
					}

					Log.i("FriendListFragment",
							"converterToFirstSpell-->"
									+ convertToInitialsSafe);

					// Friends are bucketed by that one-character key. The first friend for a key
					// creates the bucket.
					if (friendMap.containsKey(convertToInitialsSafe)) {
						// 如果已经将分类对应的好友保存到list当中了，就直接添加
						friendMap.get(convertToInitialsSafe).add(bean);
					} else {
						// 如果还没有将分类对应的好友添加到List当中，就创建List，并且在friendmap中添加
						List<SelectFriendBean> beans = new ArrayList<SelectFriendBean>();
						friendMap.put(convertToInitialsSafe, beans);
						beans.add(bean);
					}
				}
			}
		}

		// Groups are built by walking "A" to "Z", so headers come out in alphabetical order. Only
		// keys equal to one of these letters produce a group, and empty buckets are skipped.
		for (int i = 0; i < letters.size(); i++) {
			String string = letters.get(i);
			if (friendMap.containsKey(string)) {
				List<SelectFriendBean> beans = friendMap.get(string);
				if (beans != null && beans.size() > 0) {
					childList.add(beans);
					groupTitles.add(string);
				}
			}
			
		}

		adapter = new SelectExpandableListAdapter(childList, groupTitles,
				getActivity());
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupClickListener(this);
		expandableListView.setOnChildClickListener(this);
		// Every group is expanded at start. onGroupClick consumes group clicks, so the groups stay
		// open.
		for (int i = 0; i < groupTitles.size(); i++) {
			expandableListView.expandGroup(i);
		}
		return view;
	}

	/**
	 * Returning true marks the click as handled, which stops the list from collapsing the group.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
