/*
 * Lists friend-search results in a ListView through CircleFriendAdapter2. Outer code pushes
 * results in with setResults, marks an entry as added with markAdded, and calls showEmptyResult
 * when nothing matched. The list is kept in results for markAdded, and it reaches the adapter only
 * if the adapter already exists when setResults is called.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.adapter.CircleFriendAdapter2;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.service.XXService;

import java.util.List;

public class AddFriendSearchFragment extends Fragment {

	private ListView resultList;
	private CircleFriendAdapter2 resultAdapter;
	private TextView emptyText;
	List<CicleFriendBean> results;
	private XXService service;
	public AddFriendSearchFragment() {
	}

	public AddFriendSearchFragment(XXService service2) {
		this.service=service2;
	}

	/**
	 * Needs the view to exist, since emptyText and resultList are assigned in onCreateView. The
	 * toast length 0 is Toast.LENGTH_SHORT.
	 */
	public final void  showEmptyResult(){
		emptyText.setText("未搜索到结果");
		resultList.setEmptyView(emptyText);
		Toast.makeText(getActivity(), "未搜索到结果", 0).show();
	}
	
	/**
	 * Checks every entry's getWeiXiaoId against userId and refreshes the adapter once per match.
	 * setResults must have run first, or results is null.
	 */
	public final void markAdded(String userId){
		for(int i=0;i<results.size();i++){
			if(userId.equals(results.get(i).getWeiXiaoId())){
				results.get(i).setIsAdded(CicleFriendBean.IS_ADDED);
				resultAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Before onCreateView, resultAdapter is null, so the list is only stored.
	 */
	public final void setResults(List<CicleFriendBean> results) {
		this.results = results;
		if (resultAdapter != null) {
			resultAdapter.setFriends(results);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_addfriend_search_layout,
				container, false);
		resultList = (ListView) view.findViewById(R.id.search_result);
		emptyText = (TextView) view.findViewById(R.id.empty);
		// service comes from the one-argument constructor; it is null when the fragment was built
		// with the no-argument one.
		resultAdapter = new CircleFriendAdapter2(getActivity(), service);
		resultList.setAdapter(resultAdapter);
		resultList
		.setOnItemClickListener(new AddFriendSearchItemClickListener(this));
		return view;
	}

	
}
