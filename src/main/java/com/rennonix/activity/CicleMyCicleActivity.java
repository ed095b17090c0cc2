/*
 * Lists the current user's circles from the local IM database and lets the user start a new one.
 * initData loads getMyCicleList into a CircleGroupAdapter and registers a content observer on
 * GROUP_URI, which onDestroy removes again. The add button starts SelectFriendActivity. When the
 * result returns with at least one mark, a TN210 request is posted and the marks are kept in
 * selectedMarks for the TN211 request in inviteMembers. XXService is bound in onStart and unbound
 * in onStop and in onDestroy.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.rennonix.R;
import com.rennonix.adapter.CircleGroupAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.User;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CicleMyCicleActivity extends BaseActivity implements OnClickListener, StateListener{
    
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView addGroupView;
    private ListView groupListView;
    
    /**
     * Handed to the adapter as loaded. It stays null if the database returns no list, and in that
     * case no adapter is set.
     */
    List<CicleBean> myCicles;
    CircleGroupAdapter groupAdapter;
    
    XXService xxService;
    IMDBMannger imdbManager;
    CicleBean cicleBean;
    String pendingText;
    LoadingDialog loadingDialog;
    LoadingDialog progressDialog;
    /**
     * Set from the SelectFriendActivity result; inviteMembers iterates it, so it must be filled
     * first.
     */
    List<SelectFriendActivity.Mark> selectedMarks;
    /**
     * A compile-time constant, so it can be used as a case label in onActivityResult.
     */
    private final int selectRequestCode = 3;
    /**
     * Registered in initData and unregistered in onDestroy; the null check there covers a teardown
     * before initData ran.
     */
    private CicleMyCicleChangeObserver rosterObserver;
    
    /**
     * Package-private fields like this one and those above are reachable by classes in this
     * package that receive the activity, such as the handler and service connection.
     */
    Handler handler = new CicleMyCicleHandler(this);
    
    private ServiceConnection serviceConnection = new CicleMyCicleServiceConnection(this);

    // 邀请选中的好友加入小圈
    static void inviteMembers(CicleMyCicleActivity activity, String groupId) {
        // Shows progressDialog, which this method never dismisses. It then posts TN211 with
        // userid, uuid, groupId and inviteUserWeixiaoId.
        activity.progressDialog.show();
        
        User user = UserSession.loadSession(activity).user;
        String userId = user.getUserid();
        String uuid = user.getUuid();
        Map params = new HashMap();
        // One [weixiaoId, friendId] pair per selected mark; for example, one mark gives
        // [["w1","f1"]].
        JSONArray inviteArray = new JSONArray();
        for (int i = 0; i < activity.selectedMarks.size(); i++) {
            JSONArray rArray = new JSONArray();
            rArray.add(activity.selectedMarks.get(i).data.getWeiXiaoId());
            rArray.add(activity.selectedMarks.get(i).data.getFriendID());
            inviteArray.add(rArray);
        }
        params.put("inviteUserWeixiaoId", inviteArray.toString());
        params.put("userid", userId);
        params.put("uuid", uuid);
        params.put("groupId", groupId);
        String getUrl = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN211";
        VolleyRequests.sendRequest(activity, getUrl, params, new CicleMyCicleAddOtherListener(activity));
    }

    /**
     * An IllegalArgumentException from unbindService means the connection is not bound. Ignoring
     * it makes the onStop-then-onDestroy double call harmless.
     */
    private void unbindXxService() {
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        }
    }
    
    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back_layout);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText("我的群组");
        addGroupView = (TextView) findViewById(R.id.txt_add_btn);
        addGroupView.setOnClickListener(this);
        
        //圈子
        loadingDialog = LoadingDialog.createLoading(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在创建圈子...");
        // 创建小圈加载框
        progressDialog = LoadingDialog.createLoading(this);
        
        groupListView = (ListView) findViewById(R.id.lv_recommend);
        groupListView.setOnItemClickListener(new CicleMyCicleItemClickListener(this));
    }

    @Override
    public void initData() {
        imdbManager = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid());
        // A null manager or a null list leaves the ListView without an adapter, so it shows no
        // rows.
        if(imdbManager != null){
            myCicles = imdbManager.getMyCicleList();
            if(myCicles != null){
                groupAdapter = new CircleGroupAdapter(this, myCicles);
                groupListView.setAdapter(groupAdapter);
            }
        }
        
        rosterObserver = new CicleMyCicleChangeObserver(this, RosterProviderPk.GROUP_URI);
        // notifyForDescendants is true, so changes to URIs beneath GROUP_URI also reach the
        // observer.
        getContentResolver().registerContentObserver(RosterProviderPk.GROUP_URI, true, rosterObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists if the base class finds views
        // during its own onCreate.
        setContentView(R.layout.my_cicle_layout);
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void onDestroy() {
        unbindXxService();
        if (rosterObserver != null) {
            getContentResolver().unregisterContentObserver(rosterObserver);
        }
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, XXService.class);
        // Bound each time the activity starts, matched by the unbind in onStop.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        unbindXxService();
    }

    @Override
    public void onStateChanged(int type) {
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
            case selectRequestCode:
                if (data != null) {
                    // 获取选人返回数据
                    Bundle bundle = data.getBundleExtra("bundle");
                    // An unchecked cast of the list that SelectFriendActivity returns under "data"
                    // inside the "bundle" extra.
                    selectedMarks = (ArrayList<SelectFriendActivity.Mark>) bundle.getSerializable("data");
                    
                    // 获得选中的好友后创建小圈   或添加对方微校号到小圈
                    if (selectedMarks != null && selectedMarks.size() > 0) {
                        // Nothing is sent for a null or empty selection. The members field carries
                        // only the current user's pair: a weixiaoid "w0" and id "u0" give
                        // [["w0","u0"]].
                        progressDialog.show();
                        
                        User user = UserSession.loadSession(this).user;
                        String userId = user.getUserid();
                        String uuid = user.getUuid();
                        String friendWeixiaoId = user.getWeixiaoid();
                        String members;
                        JSONArray jsonObject = new JSONArray();
                        JSONArray rArray = new JSONArray();
                        rArray.add(friendWeixiaoId);
                        rArray.add(userId);
                        jsonObject.add(rArray);
                        members = jsonObject.toString();
                        
                        Map params = new HashMap();
                        params.put("members", members);
                        params.put("userid", userId);
                        params.put("uuid", uuid);
                        String getUrl = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN210";
                        VolleyRequests.sendRequest(this, getUrl, params, new CicleMyCicleAddMeListener(this));
                        
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //返回
        case R.id.ll_back_layout:
            finish();
            break;

            //添加群组
        case R.id.txt_add_btn:
            // dataType 0 is the same value CicleMainActivity passes when it asks for people.
            Intent intent = new Intent(this, SelectFriendActivity.class);
            intent.putExtra("dataType", 0);
            startActivityForResult(intent, selectRequestCode);
            break;
        }
    }
    
}
