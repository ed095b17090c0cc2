/*
 * Shows one circle (group) from the local IMDBMannger store together with its members, and sends
 * the user's changes to the server. The "from_commit" extra chooses the source: 1 reads the circle
 * from the commit table and makes the action button send a join request, while any other value
 * reads it from the user's own circles and makes the button open a HintDialog. initData fills the
 * views and decides isOwner, then loadMembers either hands the local members to the handler as
 * message 1 or fetches them with VolleyRequests. Edits to the group nickname and the recommend
 * setting, and the friends chosen for invitation, each go out in their own request, and each
 * callback gets the values that were sent.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONArray;
import com.rennonix.activity.SelectFriendActivity.Mark;
import com.rennonix.adapter.CircleDetailGridAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleDetailGridBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.HintDialog;
import com.rennonix.view.HintCancelListener;
import com.rennonix.view.HintOkListener;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MyGridViewWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CicleDetailActivity extends BaseActivity implements OnClickListener {

    private LinearLayout backLayout;// 返回按钮栏
    private LinearLayout ownerLayout;// 群主布局
    private LinearLayout homePageLayout;// 首页布局
    private LinearLayout nickEditLayout;// 圈子中名字布局
    private TextView moreView;// 更多显示源
    private TextView qrView;// 二维码显示源
    private TextView titleView;// 标题
    private ToggleButton recommendToggle;// 推荐开关
    private TextView baseView;// 租金底价
    private TextView stuBaseView;// 学生底价
    private TextView rewardView;// 平均酬金
    TextView ownerView;// 群主
    private TextView nickView;// 群名片
    private TextView sizeView;// 圈子人数
    TextView infoView;// 简介
    private PopupWindow morePopup;// 弹出栏
    private View anchorView;// 父视图
    Button actionButton;// 添加成员按钮

    private Intent intent;// 启动器
    IMDBMannger dbManager;// 数据库对象
    /**
     * Circle id from the "group_id" extra; a null id makes initData finish the activity.
     */
    String groupId;// 圈子ID
    /**
     * Loaded in initData and, outside the commit path, read again by each loadMembers call.
     */
    CicleBean cicle;// 圈子对象
    /**
     * Owner's contact record; null when the owner is not a stored contact, which makes loadMembers
     * fetch from the server.
     */
    CicleFriendBean owner;// 群主对象
    /**
     * True when the circle's owner field equals the user's weixiao id; it decides the recommend
     * layout, nickname editing and the dialog type.
     */
    boolean isOwner;// 是否是群主
    /**
     * Set when from_commit is 1; it picks the commit table, the join action and the RESULT_OK
     * reply on leaving.
     */
    boolean fromCommit;// 是否是提交的信息页面进入

    private MyGridViewWrap memberGrid;// 成员显示列表
    CircleDetailGridAdapter memberAdapter;
    /**
     * Rebuilt on each loadMembers call and filled only when the members come from the local store.
     */
    ArrayList<String> weiXiaoIds;// 群成员的微校ID

    HintDialog menuDialog;// 申请加入圈子弹出框
    LoadingDialog loadingDialog;

    /**
     * Receives message 1 with the member list from loadMembers, and is shared with the grid
     * adapter and HintDialog.
     */
    private Handler handler = new CicleDetailHandler(this);// 主线程异步

    @Override
    public void initViews() {

        memberGrid = (MyGridViewWrap) findViewById(R.id.circledetail_member_gridview);
        memberGrid.setSelector(new ColorDrawable(Color.WHITE));
        recommendToggle = (ToggleButton) findViewById(R.id.recommended_toggle);
        
        titleView = (TextView) findViewById(R.id.title_bar_name);
        backLayout = (LinearLayout) findViewById(R.id.select_pay_back_layout);
        backLayout.setOnClickListener(this);
        homePageLayout = (LinearLayout) findViewById(R.id.circledetail_home_page_layout);
        homePageLayout.setOnClickListener(this);
        ownerLayout = (LinearLayout) findViewById(R.id.recommended_layout);
        nickEditLayout = (LinearLayout) findViewById(R.id.circle_nick_layout);
        nickEditLayout.setOnClickListener(this);
        actionButton = (Button) findViewById(R.id.circle_add_button);
        actionButton.setOnClickListener(this);

        titleView.setText("");

        baseView = (TextView) findViewById(R.id.base_view);
        stuBaseView = (TextView) findViewById(R.id.sub_base_view);
        rewardView = (TextView) findViewById(R.id.aver_view);
        ownerView = (TextView) findViewById(R.id.user_nick);
        nickView = (TextView) findViewById(R.id.group_nick_view);
        sizeView = (TextView) findViewById(R.id.size_view);
        infoView = (TextView) findViewById(R.id.intro_view);
        moreView = (TextView) findViewById(R.id.more_view);
        moreView.setOnClickListener(this);
        qrView = (TextView) findViewById(R.id.qr_view);
        qrView.setOnClickListener(this);

        loadingDialog = LoadingDialog.createLoading(this);
    }

    @Override
    public void initData() {

        UserSession session = UserSession.loadSession(this);
        // The database instance is keyed by the logged-in user's id.
        dbManager = IMDBMannger.getInstance(this, session.user.getUserid());

        intent = getIntent();
        groupId = intent.getStringExtra("group_id");

        if (groupId != null) {

            // Any value but 1, an absent extra included, takes the user's-own-circle path.
            int fromCommitInt = intent.getIntExtra("from_commit", 0);

            if (fromCommitInt == 1) {
                fromCommit = true;
                int isApplyInt = intent.getIntExtra("is_apply", 0);

                // When the join request was already sent, the button loses its listener, so a
                // second request cannot be sent from it.
                if (isApplyInt == 1) {
                    // 圈子已申请加入
                    isApply = true;
                    actionButton.setText("");
                    actionButton.setOnClickListener(null);
                }
                else {
                    actionButton.setText("");
                }
                String commitId = intent.getStringExtra("commit_id");
                dbManager.updateCommitCicleIsRead(0, commitId);
                cicle = dbManager.selectOneComitCicle(groupId);
                // On this path the owner field is shown as it is.
                String commitNickName = cicle == null ? null : cicle.getGroupOwnerName();
                ownerView.setText(commitNickName);
            }
            else {
                cicle = dbManager.selectOneCicle(groupId);
                // On this path the owner field holds a weixiao id and is used as the key to look
                // up the owner's nickname.
                String ownerNickName = cicle == null ? null : dbManager.selectNickWithWeixiaoId(cicle.getGroupOwnerName());
                ownerView.setText(ownerNickName);
            }

            if (cicle != null) {

                // Looked up by the separate owner weixiao id field; a null result forces the
                // server fetch in loadMembers.
                owner = dbManager.selectOneUser(cicle.getGroupOwnerWeiXiaoId());

                String selfName = UserSession.loadSession(this).user.getWeixiaoid();
                // The owner field is compared with the user's weixiao id, so ownership follows
                // that field on both paths.
                if (cicle.getGroupOwnerName() != null && cicle.getGroupOwnerName().equals(selfName)) {
                    isOwner = true;
                    ownerLayout.setVisibility(View.VISIBLE);
                }
                else {
                    isOwner = false;
                    ownerLayout.setVisibility(View.GONE);
                    // Non-owners lose the nickname editor; the layout stays visible but no longer
                    // responds to taps.
                    nickEditLayout.setOnClickListener(null);
                }

                baseView.setText(cicle.getGroupBase() + "");
                rewardView.setText(cicle.getAverageReward() + "");
                stuBaseView.setText(cicle.getGroupStuBase() + "");
                nickView.setText(cicle.getGroupNickName());
                sizeView.setText("" + cicle.getSize() + "");
                // A commend value of 0 gives commended false with the toggle turned on; any other
                // value gives commended true and leaves the toggle in its layout state.
                if (cicle.getCommend() == 0) {
                    commended = false;
                    recommendToggle.setChecked(true);
                }
                else {
                    commended = true;
                }
            }
            else {
                // 本地没有这个圈子（已退出或已解散）
                finish();
                // The return skips the listener, the adapter and the member load for a circle that
                // is no longer stored.
                return;
            }
        }
        else {
            // This branch has no return, so the code below still runs with a null groupId;
            // loadMembers then does nothing.
            finish();
        }

        // after the stored state is shown: showing it sends nothing
        recommendToggle.setOnCheckedChangeListener(new CicleDetailCheckListener(this));
        // The adapter gets the handler plus the owner and commit flags as they stand at this
        // point.
        memberAdapter = new CircleDetailGridAdapter(this, handler, groupId, isOwner, fromCommit);
        memberGrid.setAdapter(memberAdapter);

        loadMembers();
    }

    /**
     * This method fetch the information from web server or bd manager,and then
     * set the information to ui views
     */
    void loadMembers() {
        weiXiaoIds = new ArrayList<String>();
        if (groupId != null) {
            List<CicleDetailGridBean> users = dbManager.selectCicleFriendInfoWithId(groupId);
            // a recommended group is not among the user's own groups: it keeps its recommendation
            if (!fromCommit) {
                cicle = dbManager.selectOneCicle(groupId);
            }
            // Fetches from the server when there are no local members, no stored owner, or fewer
            // local members than the circle's member count; for example 5 stored members of 8
            // triggers the fetch. The member count is read only when the first two checks pass.
            if (users.size() == 0 || owner == null || users.size() < cicle.getGroupNumbers()) {
                String groupId = this.groupId;
                loadingDialog.show();

                Map<String, String> param = new HashMap<String, String>();
                User user = UserSession.loadSession(this).user;
                param.put("userid", user.getUserid());
                param.put("uuid", user.getUuid());
                param.put("groupId", groupId);
                // CicleDetailUserListCallback is given the group id that was requested.
                VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ210", param, new CicleDetailUserListCallback(this, groupId));
            }
            else {
                for (int i = 0; i < users.size(); i++) {
                    weiXiaoIds.add(users.get(i).getWeiXiaoId());
                }
                // Posting the list as message 1 delivers it to CicleDetailHandler on the main
                // thread after this method returns.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = users;
                handler.sendMessage(msg);
            }
        }
    }

    private boolean commended;
    private List<Mark> selectedMarks;
    /**
     * Request code for the nickname editor; onActivityResult matches it with the literal 2.
     */
    private final int requestCode = 2;
    private String editedText;
    private boolean isApply;

    // 提交圈子推荐设置
    void updateRecommend(String groupId, int isRecommend) {
        // Posts groupId and isRecommend; CicleDetailRecommendCallback receives both values.
        loadingDialog.show();
        String userId = UserSession.loadSession(this).user.getUserid();
        String uuId = UserSession.loadSession(this).user.getUuid();
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("uuid", uuId);
        param.put("groupId", groupId);
        param.put("isRecommend", String.valueOf(isRecommend));
        VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU210", param,
                new CicleDetailRecommendCallback(this, groupId, isRecommend));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // An empty edit is still sent; only a null result or a missing group id is
                // skipped.
                editedText = data.getStringExtra("res_edit");
                if (groupId != null && editedText != null) {
                    String groupId = this.groupId;
                    String groupNick = editedText;
                    loadingDialog.show();
                    String userId = UserSession.loadSession(this).user.getUserid();
                    String uuId = UserSession.loadSession(this).user.getUuid();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("userid", userId);
                    param.put("uuid", uuId);
                    param.put("groupId", groupId);
                    param.put("groupNick", groupNick);
                    VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU210", param, new CicleDetailNickCallback(this, groupId,
                            groupNick));
                    // The label changes at once, before the server answers.
                    nickView.setText(editedText);
                }
            }

            if (requestCode == 33) {
                if (data != null) {
                    // Request 33 returns the chosen friends as an ArrayList of Mark under "data"
                    // inside the "bundle" extra; a null or empty list sends nothing.
                    Bundle bundle = data.getBundleExtra("bundle");
                    selectedMarks = (ArrayList<Mark>) bundle.getSerializable("data");
                    if (selectedMarks != null) {
                        if (selectedMarks.size() > 0) {
                            addMembers(selectedMarks);
                        }
                    }
                }
            }
        }
    }

    private void addMembers(List<Mark> selectedMarks) {

                loadingDialog.show();
                String userId = UserSession.loadSession(this).user.getUserid();
                String uuId = UserSession.loadSession(this).user.getUuid();
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", userId);
                param.put("uuid", uuId);
                param.put("groupId", groupId);
                // Each selected friend becomes a pair of its weixiao id and friend id, so two
                // marks give [[idA, fidA], [idB, fidB]] as the inviteUserWeixiaoId string.
                JSONArray arr = new JSONArray();
                for (int i = 0; i < selectedMarks.size(); i++) {
                    JSONArray arr1 = new JSONArray();
                    arr1.add(selectedMarks.get(i).data.getWeiXiaoId());
                    arr1.add(selectedMarks.get(i).data.getFriendID());
                    arr.add(arr1);
                }
                param.put("inviteUserWeixiaoId", arr.toString());
                // Uses the same endpoint as the commit-path request in submitCommit;
                // InviteFriendsCallback is given the selected marks.
                VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN211", param, new InviteFriendsCallback(this,selectedMarks));
    }

    @Override
    public void onBackPressed() {
        // Callers from the commit list get RESULT_OK with an empty intent; super.onBackPressed is
        // not called, because finish ends the activity itself.
        if (fromCommit) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_pay_back_layout:
            // Mirrors onBackPressed, so both ways out give the caller the same result.
            if (fromCommit) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
            else {
                finish();
            }
            break;
        case R.id.circledetail_home_page_layout:
            User user = UserSession.loadSession(this).user;
            if (owner != null) {
                // When the owner is the user, the bean's homepage is replaced with the user's
                // preview URL before the page opens.
                if (owner.getWeiXiaoId().equals(user.getWeixiaoid())) {
                    owner.setFriendHomePage(user.getPreviewUrl());
                }
                Intent homePage = new Intent(this, WebViewActivity.class);
                homePage.putExtra("hand", owner.getNickName());
                homePage.putExtra("url", owner.getFriendHomePage());
                startActivity(homePage);
            }
            break;
        case R.id.circle_nick_layout:

            Intent intent = new Intent(this, CicleDetailEditTextActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("nick", nickView.getText().toString());
            // The edited text returns through onActivityResult under requestCode 2.
            startActivityForResult(intent, requestCode);

            break;
        case R.id.more_view:
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.option, null);
            LinearLayout textLayout = (LinearLayout) view.findViewById(R.id.op3);
            TextView text1 = (TextView) view.findViewById(R.id.op1);
            TextView text2 = (TextView) view.findViewById(R.id.op2);
            textLayout.setOnClickListener(this);
            text1.setOnClickListener(this);
            text2.setOnClickListener(this);
            // A new full-screen popup replaces morePopup on each tap and is shown at the bottom of
            // anchorView.
            morePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            morePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.qr_view:
            Intent intent2 = new Intent(this, CicleAttentionMyCicleQR.class);
            // The QR screen receives the group id under "group_qr".
            intent2.putExtra("group_qr", groupId);
            startActivity(intent2);
            break;
        case R.id.circle_add_button:
            // On the commit path the button sends the join request; taps reach here only when
            // is_apply was not 1, because that case removed the listener.
            if (fromCommit) {
                submitCommit();
            }
            else {
                if (isOwner) {
                    // Dialog type 1 is used for the owner and type 2 for other members; the dialog
                    // reports back through handler.
                    menuDialog = new HintDialog(this,1,handler);
                }
                else {
                    menuDialog = new HintDialog(this,2,handler);
                }
                if (menuDialog != null) {
                    // 确定: 发66执行退出/解散; 取消: 发99关闭对话框
                    menuDialog.okButton.setOnClickListener(new HintCancelListener(menuDialog));
                    menuDialog.cancelButton.setOnClickListener(new HintOkListener(menuDialog));
                }
                // 先从旧父布局移除，再作为对话框内容显示
                if (menuDialog.layout.getParent() != null) {
                    ((ViewGroup) menuDialog.layout.getParent()).removeView(menuDialog.layout);
                }
                // The dialog is shown before its window content is replaced with
                // menuDialog.layout, and the layout params are read only after setContentView has
                // attached the layout to the window.
                menuDialog.hintDialog.show();
                menuDialog.hintDialog.getWindow().setContentView(menuDialog.layout);
                LayoutParams layoutParams = menuDialog.layout.getLayoutParams();
                // The size is fixed at 240 by 140 dp, converted to pixels by DensityUtil.
                layoutParams.height = DensityUtil.dip2px(menuDialog.context, 140.0F);
                layoutParams.width = DensityUtil.dip2px(menuDialog.context, 240.0F);
                menuDialog.layout.setLayoutParams(layoutParams);
            }
            break;

        case R.id.op3:
            morePopup.dismiss();// 关闭弹出栏
            break;

        // op1 deletes the stored messages under groupId, while op3 and op2 only close the popup.
        case R.id.op1:
            dbManager.clearFriendChatMes(groupId);// 清空聊天记录
            morePopup.dismiss();// 关闭弹出栏
            Toast.makeText(this, "聊天记录已删除", Toast.LENGTH_SHORT).show();
            break;
        case R.id.op2:
            morePopup.dismiss();// 关闭弹出栏
            break;

        default:
            break;
        }
    }

    /**
     * 发送加入圈子请求
     */
    void submitCommit() {
        loadingDialog.show();

        // In this class submitCommit is called only when fromCommit is true, so the first URL is
        // the one used from here.
        String url = null;

        // 判断是从哪个页面进入

        if (fromCommit) {
            url = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN211";
        }
        else {
            url = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TD210";
        }

        String userId = UserSession.loadSession(this).user.getUserid();
        String uuId = UserSession.loadSession(this).user.getUuid();
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("uuid", uuId);
        param.put("groupId", groupId);
        VolleyRequests.sendRequest(this, url, param, new CicleDetailApplyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_interesting_circle);
        super.onCreate(savedInstanceState);

        // anchorView is set only here; the more_view popup is shown against it.
        anchorView = getWindow().getDecorView();

    }
}
