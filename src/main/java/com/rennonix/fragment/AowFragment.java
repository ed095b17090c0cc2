/*
 * Shows a paged list of Period entries for the course type passed in the arguments under "type",
 * using a pull-to-refresh ListView backed by PeriodAdapter. loadData sends the session ids, the
 * current page and the course type, and hands the reply to AowPeriodsCallback. The refresh and
 * scroll listeners also receive this fragment and share its package-visible fields such as page,
 * periods, isLoading and lastPosition. Each onResume clears the list, resets page to 1 and
 * lastPosition to -1, and loads the first page again.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.steven.pulltorefresh.d;
import com.rennonix.R;
import com.rennonix.adapter.PeriodAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Period;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AowFragment extends Fragment {
	private View rootView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	boolean isLoading;
	private int courseType;
	PeriodAdapter adapter;
	List<Period> periods;
	private Bundle arguments;
	private User user;
	LoadingDialog loadingDialog;
	/**
	 * One-based page number, reset to 1 in onResume.
	 */
	int page=1;
	int lastPosition=-1;
	
	/**
	 * Created at field initialisation, before any view exists, and registered on the list in
	 * onCreateView.
	 */
	private d refreshListener=new AowRefreshListener(this);
	
	/**
	 * Needs user and loadingDialog from onCreateView. Numbers go out as decimal strings, so page 2
	 * with course type 1 sends "2" and "1".
	 */
	final void loadData(){
		loadingDialog.show();
		String url="https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TQ008";
		Map<String, String> params=new HashMap<String, String>();
		String uuid=user.getUuid();
		String userid=user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("page", page+"");
		params.put("coursetype", courseType+"");
		VolleyRequests.sendRequest(getActivity(), url, params, new AowPeriodsCallback(this));
	}
	
	private AbsListView.OnScrollListener scrollListener=new AowScrollListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		arguments=getArguments();
		courseType=arguments.getInt("type");
		rootView=LayoutInflater.from(getActivity()).inflate(R.layout.activity_aow_item_view, container, false);
		TextView textView=(TextView) rootView.findViewById(R.id.aow_empty_text);
		refreshListView=(PullToRefreshListView) rootView.findViewById(R.id.listview);
		// The adapter, scroll listener and empty view go on the inner ListView, while the refresh
		// listener is set on the wrapper.
		listView=(ListView) refreshListView.getRefreshableView();
		periods=new ArrayList<Period>();
		adapter=new PeriodAdapter(periods, getActivity(),courseType);
		user=UserSession.loadSession(getActivity()).user;
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setEmptyView(textView);
		refreshListView.setOnRefreshListener(refreshListener);
		loadingDialog=LoadingDialog.createLoading(getActivity());
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		lastPosition=-1;
		periods.clear();
		adapter.notifyDataSetChanged();
		this.page=1;
		loadData();
	}
}
