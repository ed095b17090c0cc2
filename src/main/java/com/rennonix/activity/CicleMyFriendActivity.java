/*
 * Shows the user's friend list from the local IM database, with its size in the title, plus a
 * header row and an add-friend entry. refreshFriends reloads the list into the CircleFriendAdapter
 * built in initViews. It runs from initData and again after AddFriendActivity returns OK. A
 * content observer is registered in initData and unregistered in onDestroy. XXService is bound in
 * onStart and unbound in onStop and onDestroy.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.CircleFriendAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleFriendFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.slalelistviewUtil.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class CicleMyFriendActivity extends BaseActivity implements OnClickListener, StateListener{
    
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView countView;
    private LinearLayout addFriendLayout;
    private SlideListView friendListView;
    
    List<CicleFriendBean> friends;
    CircleFriendAdapter friendAdapter;
    public static int addFriendRequestCode = 17;
    
    private CicleMyFriendChangeObserver friendObserver;
    private IMDBMannger imdbManager;
    
    private View contentView;
    
    /**
     * 绑定服务
     */
    XXService xxService;
    private ServiceConnection serviceConnection = new CicleMyFriendServiceConnection(this);
    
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
        titleView.setText("我的校友");
        countView = (TextView) findViewById(R.id.txt_title_count);
        
        contentView = LayoutInflater.from(this).inflate(R.layout.my_friend_layout, null);
        final View headerView = LayoutInflater.from(this).inflate(R.layout.activity_circle_myfriend_head5, null,false);
        
        addFriendLayout = (LinearLayout) findViewById(R.id.ll_add_friend);
        friendListView = (SlideListView) findViewById(R.id.lv_my_friend);
        
        addFriendLayout.setOnClickListener(this);
        
        friendAdapter = new CircleFriendAdapter(CicleMyFriendActivity.this, xxService);
        
        // The false flag adds the header as not selectable; its clicks are handled by the listener
        // set on the header view itself.
        friendListView.addHeaderView(headerView, null, false);
        
        headerView.setOnClickListener(new CicleMyFriendOpenCicleListener(this));
        
        friendListView.setAdapter(friendAdapter);

        friendListView.setOnItemClickListener(new CicleMyFriendItemClickListener(this));
    }

    @Override
    public void initData() {
        imdbManager = IMDBMannger.getInstance(this, UserSession
                .loadSession(this).user.getUserid());
        
        // 创建监听者
        friendObserver = new CicleMyFriendChangeObserver(this, RosterProviderPk.USER_URI);
        // 注册监听
        getContentResolver().registerContentObserver(RosterProviderPk.FRIENDS_URI,
                true, friendObserver);

        // Starts empty, so friends is non-null even when the manager is null and refreshFriends
        // changes nothing.
        friends = new ArrayList<CicleFriendBean>();

        refreshFriends();
    }
    
    // 刷新数据
    public final void refreshFriends() {
        // Replaces friends with a new query and shows its size; for example, 5 friends give
        // "(5)人". With a null manager, both the count and the list stay as they were.
        if (imdbManager != null) {
            friends = imdbManager.selectFriendList();
            countView.setText("(" + friends.size() + ")人");
            // The adapter check lets this method run before initViews has created the adapter.
            if (friendAdapter != null) {
                friendAdapter.setFriends(friends);
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_friend_layout);
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void onDestroy() {
        unbindXxService();
        // Null only if initData never ran.
        if (friendObserver != null) {
            getContentResolver().unregisterContentObserver(friendObserver);
        }
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, XXService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        unbindXxService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used when onClick starts AddFriendActivity, so only a
        // successful add-friend return reloads the list.
        if (resultCode == RESULT_OK && requestCode == CicleFriendFragment.requestCode) {
            // 添加好友返回
            refreshFriends();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back_layout:
            finish();
            break;

        case R.id.ll_add_friend:
            Intent intent = new Intent(this, AddFriendActivity.class);
            startActivityForResult(intent, CicleFriendFragment.requestCode);
            break;
        }
    }
    


    @Override
    public void onStateChanged(int type) {
        
    }

}
