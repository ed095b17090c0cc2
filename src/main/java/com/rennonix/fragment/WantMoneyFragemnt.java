/*
 * Lists courses below a share header and loads them from the server. onCreateView builds the list,
 * the CourseListAdapter with WantMoneyHandler as its listener, the share popup and the loading
 * dialog. onStart then calls sendTask for TQ003 at position 0. sendTask shows the dialog, adds the
 * session's userid and uuid to params, and posts to a URL ending in taskid/<taskid>.
 * WantMoneyResultCallback receives the task id and position.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.adapter.CourseListAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Course;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WantMoneyFragemnt extends Fragment {

    private ListView listView;

    private View rootView;

    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user is read from the saved session each time the view is created, and sendTask
        // needs it, so onCreateView must run first.
        user = UserSession.loadSession(getActivity()).user;
        rootView = inflater.inflate(R.layout.fragment_want_money, container, false);
        listView = (ListView) rootView.findViewById(R.id.content);

        courses = new ArrayList<Course>();
        adapterListener = new WantMoneyHandler(this);
        adapter = new CourseListAdapter(courses, getActivity(), adapterListener);
        params = new HashMap<String, String>();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.share_want_money, null);
        // The header is added before setAdapter, as older ListView versions require. It also
        // shifts list positions by one relative to the adapter.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        shareData = new ShareData();
        shareDialog = new SharePopupWindow(getActivity(), shareData, shareListener);

        loadingDialog = LoadingDialog.createLoading(getActivity());
        return rootView;
    }

    List<Course> courses;

    CourseListAdapter adapter;

    HashMap<String, String> params;

    private EmptyHandler shareListener;

    SharePopupWindow shareDialog;

    private WantMoneyHandler adapterListener;

    LoadingDialog loadingDialog;

    ShareData shareData;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, so the request repeats. params is the same
        // map every time, so earlier entries stay in it and userid and uuid are overwritten.
        sendTask(params, "TQ003", 0);
    }

    public final void sendTask(HashMap<String, String> params, String taskid, int position) {
        loadingDialog.show();
        String userid = user.getUserid();
        String uuid = user.getUuid();
        params.put("userid", userid);
        params.put("uuid", uuid);

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://h5.school-app.example/");
        urlBuilder.append("index.php/App/RequestInterface/send/");
        urlBuilder.append("taskid/").append(taskid);
        String url = urlBuilder.toString();
        VolleyRequests.sendRequest(getActivity(), url, params, new WantMoneyResultCallback(this, taskid, position));
    }
}
