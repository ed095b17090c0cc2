/*
 * Lists the user's circles from the local database in an expandable list, grouped by the first
 * initial of each group nickname. Keys that are not a capital A–Z letter are collected into a
 * final "#" group. The host must be a SelectFriendActivity: selections go into its circle mark
 * list, and its handler gets message 0 on every change. onCreateView builds the groups once.
 * onChildClick toggles a CircleMark by group and child position.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.activity.SelectFriendActivity.CircleMark;
import com.rennonix.adapter.SelectExpandableListAdapter;
import com.rennonix.imdb.BSYSQL;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.sortlistview.PinyinInitials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectClricleFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{

	/**
	 * Entry i holds the circles under groupTitles.get(i). "#" is appended last in both lists, so
	 * their indexes stay aligned.
	 */
	private List<List<SelectCircleBean>> childList;
	private List<String> groupTitles;
	private ExpandableListView expandableListView;
	private SelectExpandableListAdapter adapter;
	private Handler handler;
	/**
	 * This is the host's circle mark list, shared directly with the activity.
	 */
	private List<CircleMark> marks;
	private Handler circleHandler = new SelectCicleHandler(this);
	public final SelectExpandableListAdapter getAdapter() {
		return adapter;
	}
	/**
	 * Toggles by position pair. An existing CircleMark is removed and the circle is unselected.
	 * Otherwise a new mark is added that keeps the bean in circleData. Either path refreshes the
	 * adapter and notifies the host handler.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosiition, long id) {
		Log.i("friend", groupPosition+"<-->"+childPosiition);
		SelectCircleBean bean = childList.get(groupPosition).get(childPosiition);
		for (int i = 0; i < marks.size(); i++) {
			CircleMark mark = marks.get(i);
			if (mark.groupPosition == groupPosition
					&& mark.childPosiition == childPosiition) {
				// The method returns right after the removal, so the shifted indexes are never
				// visited.
				marks.remove(i);
				bean.setSelect(false);
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);
				return false;
			}
		}
		CircleMark mark = new CircleMark();
		mark.groupPosition = groupPosition;
		mark.childPosiition = childPosiition;
		mark.circleData = bean;
		bean.setSelect(true);
		marks.add(mark);
		adapter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);
		return false;
	}
	
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.select_friend_list_fragment, container,false);
	        expandableListView = (ExpandableListView) view.findViewById(R.id.select_friend);
	        // The casts here require the host activity to be a SelectFriendActivity.
	        marks = ((SelectFriendActivity) getActivity()).getCircleMarks();
    		handler = ((SelectFriendActivity) getActivity()).getHandler();
	        childList = new ArrayList<List<SelectCircleBean>>();
	        groupTitles = new ArrayList<String>();
	      
	        // 查询所有群
			List<SelectCircleBean> circlAll = BSYSQL
					.getCirclAll(getActivity());
	        HashMap<String, List<SelectCircleBean>> friendMap = new HashMap<String, List<SelectCircleBean>>();
	        
	        for (int i = 0; i < circlAll.size(); i++) {
	        	SelectCircleBean bean = circlAll.get(i);
	        	if (bean != null) {
				String nickName = bean.getGroupNickName();
				if (nickName != null) {
					String convertToInitialsSafe = PinyinInitials.convertToInitialsSafe(nickName);
					// A result of "ZS" is cut to "Z". A null result stays null and becomes a null
					// key in the map.
					if (convertToInitialsSafe!=null&&convertToInitialsSafe.length()>1) {
						convertToInitialsSafe = convertToInitialsSafe.substring(0, 1);
					}
					if (friendMap.containsKey(convertToInitialsSafe)) {
						// 如果已经将分类对应的群保存到list当中了，就直接添加
						friendMap.get(convertToInitialsSafe).add(bean);
					} else {
						// 如果还没有将分类对应的群添加到List当中，就创建List，并且在friendmap中添加
						List<SelectCircleBean> beans = new ArrayList<SelectCircleBean>();
						friendMap.put(convertToInitialsSafe, beans);
						beans.add(bean);
					}
				}
				

	        }
	        }
			// Starting at 'A' and stepping 26 times yields "A" through "Z", which are the only
			// keys that get their own header.
			List<String> letters = new ArrayList<String>();
			char c = 65;
			for (int i = 0; i < 26; i++) {
				letters.add(c+"");
				c++;
			}
	        
			// Letter groups are added in alphabetical order, and only when they hold at least one
			// circle.
			for (int i = 0; i < letters.size(); i++) {
				String string = letters.get(i);
				if (friendMap.containsKey(string)) {
					List<SelectCircleBean> beans = friendMap.get(string);
					if (beans != null && beans.size() > 0) {
						childList.add(beans);
						groupTitles.add(string);
					}
				
					
				}
			}

			// Any key outside "A"–"Z" is merged into this list, such as a lowercase letter, a
			// digit or the null key. The merge follows the map's iteration order, so circles from
			// different keys have no set order here.
			List<SelectCircleBean> others = new ArrayList<SelectCircleBean>();
			for (String key : friendMap.keySet()) {
				if (!letters.contains(key)) {
					others.addAll(friendMap.get(key));
				}
			}
			// The "#" group is added only when something fell outside the letters, and it always
			// comes after the letter groups.
			if (others.size() > 0) {
				childList.add(others);
				groupTitles.add("#");
			}

	        adapter = new SelectExpandableListAdapter(childList,groupTitles,getActivity(), (byte) 0);
	        expandableListView.setAdapter(adapter);
	        // All groups start expanded, and onGroupClick consumes group clicks so they cannot
	        // collapse.
	        for (int i = 0; i < groupTitles.size(); i++) {
	        	expandableListView.expandGroup(i);
	        }
	        expandableListView.setOnGroupClickListener(SelectClricleFragment.this);
	        expandableListView.setOnChildClickListener(SelectClricleFragment.this);
	        return view;
	    }

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			return true;
		}


}
