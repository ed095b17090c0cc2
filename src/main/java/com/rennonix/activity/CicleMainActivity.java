/*
 * Hosts the circle screen's three tabs (the alumni-circle feed, messages and new alumni), swapping
 * a new fragment into R.id.fl_container each time the RadioGroup selection changes. The starting
 * tab comes from the "from_home_page" extra. selectedTab records which of the first two tabs is
 * showing, so the add button opens the matching popup menu. Choosing people from the message popup
 * launches SelectFriendActivity for a result: the returned marks are kept in selectedMarks, a
 * TN210 request is posted, and inviteMembers sends those same marks in a TN211 request. XXService
 * is bound in onStart and unbound in onStop and again in onDestroy.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleMessageFragment;
import com.rennonix.fragment.CicleSchoolFriendFragment;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.User;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 * 圈子主界面
 ***/
public class CicleMainActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener, StateListener{

    /**
     * Rebuilt on every add-button press; the popup menu rows dismiss whichever instance was shown
     * last.
     */
    PopupWindow popupWindow;
    View popupView;
    private RadioGroup tabRadioGroup;
    private RadioButton xiaoYouQuanTab;
    private RadioButton messageTab;
    private RadioButton newFriendTab;
    private CicleSchoolFriendFragment schoolFriendFragment;
    private CicleXiaoYouQuanFragment xiaoYouQuanFragment;
    private CicleMessageFragment messageFragment;
    private TextView titleView;
    private TextView closeView;
    private ImageView addButton;
    
    /**
     * Set only by the first two tabs. Selecting the new-alumni tab leaves the previous value in
     * place, and that tab also hides the add button.
     */
    private int selectedTab;  //2:校友圈   1:消息
    /**
     * Filled from the SelectFriendActivity result and read by inviteMembers, which loops over it,
     * so it must be non-null before that method runs.
     */
    List<SelectFriendActivity.Mark> selectedMarks;
    /**
     * A compile-time constant, which is what lets it serve as a case label in onActivityResult.
     */
    private final int selectRequestCode = 3;
    /**
     * Fields without an access modifier are package-private, so classes in this package that are
     * given the activity, such as the handler and service connection below, can read and set them.
     */
    IMDBMannger imdbManager;
    XXService xxService;
    LoadingDialog loadingDialog;
    private int fromHomePage;
    LoadingDialog progressDialog;
    CicleBean currentCicle;
    String pendingText;
    
    Handler handler = new CicleMainHandler(this);
    
    private ServiceConnection serviceConnection = new CicleMainServiceConnection(this);
	
    // 邀请选中的好友加入小圈
    static void inviteMembers(CicleMainActivity activity, String groupId) {
        // Shows progressDialog, which nothing in this method dismisses. It then posts TN211 with
        // the session's userid and uuid plus the target groupId.
        activity.progressDialog.show();
        
        User user = UserSession.loadSession(activity).user;
        String userId = user.getUserid();
        String uuid = user.getUuid();
        Map params = new HashMap();
        // Each selected mark becomes a two-item array of its weixiao id and friend id. For
        // example, two marks give [["w1","f1"],["w2","f2"]], which is sent as one JSON string.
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
        VolleyRequests.sendRequest(activity, getUrl, params, new CicleMainAddOtherListener(activity));
    }
	
    /**
     * unbindService throws IllegalArgumentException when the connection is not bound. Ignoring it
     * lets both onStop and onDestroy call this, so a second call, or a call after a failed bind,
     * does nothing.
     */
    private void unbindXxService() {
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void initViews() {
        // The add button starts hidden; only the alumni-circle and message tabs make it visible.
        addButton = (ImageView) findViewById(R.id.img_add_btn);
        addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = (TextView) findViewById(R.id.txt_close);
        closeView.setOnClickListener(this);
        tabRadioGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        
        // This listener must be registered before any tab is checked. A setChecked call made
        // earlier would not reach onCheckedChanged, and no fragment would be loaded.
        tabRadioGroup.setOnCheckedChangeListener(this);
        xiaoYouQuanTab = (RadioButton) findViewById(R.id.main_tab_xiao_you_quan_btn);
        messageTab = (RadioButton) findViewById(R.id.main_tab_message_btn);
        newFriendTab = (RadioButton) findViewById(R.id.main_tab_new_friend_btn);
        
      //圈子
        loadingDialog = LoadingDialog.createLoading(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在创建圈子...");
        // 创建小圈加载框
        progressDialog = LoadingDialog.createLoading(this);
        
        // Defaults to 0 when the extra is absent; initData turns the value into the opening tab.
        fromHomePage = getIntent().getIntExtra("from_home_page", 0);
    }

    @Override
    public void initData() {
        imdbManager = IMDBMannger.getInstance(this, UserSession
				.loadSession(this).user.getUserid());
        
        // Mapping: 0 or 2 opens the alumni-circle tab, 1 the message tab, and 3 the new-alumni
        // tab. Any other value checks nothing, and the container stays empty.
        if(fromHomePage == 2){
            xiaoYouQuanTab.setChecked(true);
        }
        if(fromHomePage == 3){
            newFriendTab.setChecked(true);
        }
        if(fromHomePage == 1){
            messageTab.setChecked(true);
        }
        
        if(fromHomePage == 0){
            xiaoYouQuanTab.setChecked(true);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place if the base class
        // looks up views during its own onCreate.
        setContentView(R.layout.cicle_main_layout);
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void onDestroy() {
        // onStop has normally unbound already; the repeated call is absorbed by unbindXxService.
        unbindXxService();
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, XXService.class);
        // Binding on every start and unbinding in onStop keeps the service link only while the
        // activity is visible.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        unbindXxService();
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
                        // A null or empty selection sends nothing. Otherwise the members field
                        // holds only the current user's own pair: a weixiaoid "w0" and id "u0"
                        // give [["w0","u0"]]. The chosen marks stay in selectedMarks for
                        // inviteMembers.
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
                        VolleyRequests.sendRequest(this, getUrl, params, new CicleMainAddMeListener(this));
                        
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each selection creates a new fragment and replaces whatever is in fl_container, so a
        // tab's fragment state is not kept across switches.
        switch (checkedId) {
        case R.id.main_tab_xiao_you_quan_btn:
            selectedTab = 2;
            addButton.setVisibility(View.VISIBLE);
            titleView.setText("校友圈");
            xiaoYouQuanFragment = new CicleXiaoYouQuanFragment(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, xiaoYouQuanFragment).commit();
            break;

        case R.id.main_tab_message_btn:
            selectedTab = 1;
            addButton.setVisibility(View.VISIBLE);
            titleView.setText("消息");
            messageFragment = new CicleMessageFragment(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, messageFragment).commit();
            break;

        case R.id.main_tab_new_friend_btn:
            addButton.setVisibility(View.GONE);
            titleView.setText("新校友");
            schoolFriendFragment = new CicleSchoolFriendFragment(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, schoolFriendFragment).commit();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.txt_close:
            finish();
            break;

        case R.id.img_add_btn:
            // The same listener also serves the popup rows, which is why their ids appear as cases
            // below. Tab 2 inflates the menu whose rows open CicleDynamicMyDynamicActivity and
            // CicleDynamicCollectDynamicActivity.
            if(selectedTab == 2){
                //圈子  发表
                popupView = LayoutInflater.from(this).inflate(R.layout.cicle_dynamic_add_dynamic_layout, null);
                LinearLayout myDynamicLayout = (LinearLayout) popupView.findViewById(R.id.cicle_dynamic_my_dynamic_btn);
                LinearLayout collectDynamicLayout = (LinearLayout) popupView.findViewById(R.id.cicle_dynamic_collect_dynamic_btn);
                
                myDynamicLayout.setOnClickListener(this);
                collectDynamicLayout.setOnClickListener(this);
                
                popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The empty BitmapDrawable background is set so that outside touches, enabled two
                // lines down, can dismiss the popup. Being focusable also lets the back key close
                // it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                
            }
            if(selectedTab == 1){
                popupView = LayoutInflater.from(this).inflate(R.layout.cicle_xiaoyouquan_add_menu_layout, null);
                LinearLayout selectLayout = (LinearLayout) popupView.findViewById(R.id.ll_select_people);
                LinearLayout addFriendLayout = (LinearLayout) popupView.findViewById(R.id.ll_add_friend);
                LinearLayout scanLayout = (LinearLayout) popupView.findViewById(R.id.ll_scan);
                
                selectLayout.setOnClickListener(this);
                addFriendLayout.setOnClickListener(this);
                scanLayout.setOnClickListener(this);
                
                popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Unlike the tab 2 menu, this popup is not focusable, so it does not take key
                // input away from the activity.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
            }
            break;
            
            //群聊
            case R.id.ll_select_people:
                // Starts friend selection for a result; the chosen people come back through
                // onActivityResult under selectRequestCode.
                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("dataType", 0);
                startActivityForResult(intent, selectRequestCode);
                // popupWindow is set whenever this runs, because these rows exist only inside a
                // popup built by the add-button branch.
                popupWindow.dismiss();
                break;
            case R.id.ll_add_friend:
                Intent intent1 = new Intent(this, AddFriendActivity.class);
                startActivity(intent1);
                popupWindow.dismiss();
                break;
            case R.id.ll_scan:
                Intent intent2 = new Intent(this, CaptureActivity.class);
                startActivity(intent2); 
                popupWindow.dismiss();
                break;
                
            case R.id.cicle_dynamic_my_dynamic_btn:
                Intent intentMyDynamic = new Intent(this, CicleDynamicMyDynamicActivity.class);
                startActivity(intentMyDynamic);
                popupWindow.dismiss();
                break;
                
            case R.id.cicle_dynamic_collect_dynamic_btn:
                Intent collectDynamicIntent = new Intent(this, CicleDynamicCollectDynamicActivity.class);
                startActivity(collectDynamicIntent);
                popupWindow.dismiss();
                break;
            
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(int type) {
        
    }

    
}
