/*
 * Shows the chat settings for one contact, found in the local IMDBMannger store by the "chat_id"
 * extra, and lets the user change them. initViews binds the views and click listeners, initData
 * fills them from the stored CicleFriendBean, and onCreate builds the role popup that is reused on
 * every showing. Three requests send changes to the server, all carrying the user's id and uuid
 * plus chatId as friendWeixiaoId: updateShield sends a shield value, updateUserSourceType sends a
 * role value, and onActivityResult sends the remark returned by CicleDetailEditTextActivity. Each
 * request shows loadingDialog first and hands the new value to its callback. The more popup can
 * also delete the stored chat records.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.SocialJsonParser;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ChatDetileActivity extends BaseActivity implements OnClickListener {

    /**
     * Contact id from the "chat_id" extra; it is the database key and goes out as friendWeixiaoId
     * in every request.
     */
    String chatId;
    /**
     * Stored contact for chatId, or null when the extra is absent or the lookup finds nothing;
     * onClick checks it before opening the home page.
     */
    CicleFriendBean friend;

    IMDBMannger dbManager;

    private TextView titleView;
    private LinearLayout backLayout;// 返回按钮
    private LinearLayout homePageLayout;// 头像栏
    TextView nickNameView;
    TextView subtitleView;
    private ImageView avatarView;// 头像
    TextView nameView;// 用户名字
    private TextView areaView;// 地区

    /**
     * Role as stored on the contact; 1 and 2 choose the name format in initData and the
     * highlighted option in the role popup.
     */
    int userRole;

    private LinearLayout editNickLayout;// 备注布局
    private ToggleButton receiveToggle;// 消息免打扰

    private LinearLayout roleLayout;// 老师学生角色布局

    LoadingDialog loadingDialog;

    private TextView moreButton;// 更多
    private PopupWindow morePopup;// 弹出栏
    /**
     * Inflated once in onCreate and reused by each role popup, so colours and icons set on one
     * showing stay until a later showing changes them.
     */
    private View popupView;// 选择角色弹出栏

    /**
     * Window decor view, set in onCreate; the more popup is shown against it.
     */
    private View anchorView;
    /**
     * Built once in onCreate around popupView and shown again each time the role layout is tapped.
     */
    PopupWindow rolePopup;

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title_bar_name);
        backLayout = (LinearLayout) findViewById(R.id.select_pay_back_layout);
        homePageLayout = (LinearLayout) findViewById(R.id.home_page_layout);
        backLayout.setOnClickListener(this);
        homePageLayout.setOnClickListener(this);
        titleView.setText("");

        nickNameView = (TextView) findViewById(R.id.name_view);
        subtitleView = (TextView) findViewById(R.id.subtitle_view);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        nameView = (TextView) findViewById(R.id.nick_view);
        areaView = (TextView) findViewById(R.id.user_area);
        moreButton = (TextView) findViewById(R.id.more_button);

        editNickLayout = (LinearLayout) findViewById(R.id.edit_nick_layout);
        roleLayout = (LinearLayout) findViewById(R.id.user_role_layout);
        receiveToggle = (ToggleButton) findViewById(R.id.receive_toggle);

        editNickLayout.setOnClickListener(this);
        roleLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        loadingDialog = LoadingDialog.createLoading(this);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        chatId = intent.getStringExtra("chat_id");
        UserSession session = UserSession.loadSession(this);
        // The database instance is keyed by the logged-in user's id, so contacts come from that
        // user's store.
        dbManager = IMDBMannger.getInstance(this, session.user.getUserid());

        // Without a chat id nothing is looked up and the views keep their layout defaults; the
        // toggle below still gets its listener.
        if (chatId != null) {
            friend = dbManager.selectOneUser(chatId);
            Log.i("chat_id", "---------------" + "chatId" + chatId);
            if (friend != null) {

                // The area is shown only when both parts exist; if either is null the label is
                // cleared rather than showing the text "null".
                String area = "";
                if (friend.getFristArea() != null && friend.getSencondArea() != null) {
                    area = friend.getFristArea() + " " + friend.getSencondArea();
                }
                areaView.setText(area);
                nickNameView.setText(friend.getNickName());

                userRole = friend.getTeacherORstudent();

                // Role 1 shows the subject name from SocialJsonParser, a space, then the nickname;
                // role 2 shows the nickname alone.
                if ( userRole == 1) {
                    nameView.setText(SocialJsonParser.getSubjectName(friend.getSubject())+" "+friend.getNickName());
                    subtitleView.setText("");
                }
                if (userRole == 2) {
                    nameView.setText(friend.getNickName());
                    subtitleView.setText("");
                }
                // For any other role the bean's role is filled from friendType (1 gives
                // TYPE_IS_TEACHER, 2 gives TYPE_IS_STUDENT); only the bean changes, and userRole
                // keeps the stored value that onClick reads.
                if (userRole != 2 && userRole != 1) {
                    nameView.setText(friend.getNickName());
                    if (friend.getFriendType() == 1) {
                        friend.setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);
                        subtitleView.setText("");
                    }
                    if (friend.getFriendType() == 2) {
                        friend.setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);
                        subtitleView.setText("");
                    }
                }

                ImageGridLayout.displayImageWithFallback(avatarView,friend.getPhotoIcon());
            }

            // ifReceive 2 turns the toggle on and 1 turns it off; any other value leaves the
            // toggle in its layout state.
            if (friend != null && friend.getIfReceive() == 2) {
                receiveToggle.setChecked(true);
            }
            if (friend != null && friend.getIfReceive() == 1) {
                receiveToggle.setChecked(false);
            }

        }

        // Attached only after the stored state is applied, so the setChecked calls above do not
        // reach the listener.
        receiveToggle.setOnCheckedChangeListener(new ChatDetileCheckListener(this));
    }

    // 提交屏蔽设置
    void updateShield(int shield) {
        // Posts userid, uuid, chatId and the shield value; ReceiveStateCallback is given this
        // activity and the same shield value.
        loadingDialog.show();
        String userId = UserSession.loadSession(this).user.getUserid();
        String uuId = UserSession.loadSession(this).user.getUuid();
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("uuid", uuId);
        param.put("friendWeixiaoId", chatId);
        param.put("shield", String.valueOf(shield));
        VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU203", param,
                new ReceiveStateCallback(this, shield));
    }

    // 提交用户身份类型
    void updateUserSourceType(int sourceType) {
        // Same request shape and endpoint as updateShield, with userSourceType in place of shield;
        // IdentityTypeCallback gets the sent value.
        loadingDialog.show();
        String userId = UserSession.loadSession(this).user.getUserid();
        String uuId = UserSession.loadSession(this).user.getUuid();
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("uuid", uuId);
        param.put("friendWeixiaoId", chatId);
        param.put("userSourceType", String.valueOf(sourceType));
        VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU203", param,
                new IdentityTypeCallback(this, sourceType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the remark editor started from edit_nick_layout in onClick; other
        // codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                String nickName = data.getStringExtra("res_edit");

                // A null or empty remark sends nothing, so clearing the text in the editor leaves
                // the remark as it was.
                if (nickName != null && !nickName.isEmpty()) {
                    loadingDialog.show();
                    String userId = UserSession.loadSession(this).user.getUserid();
                    String uuId = UserSession.loadSession(this).user.getUuid();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("userid", userId);
                    param.put("uuid", uuId);
                    param.put("friendWeixiaoId", chatId);
                    param.put("remark", nickName);
                    // NoteChangeCallback is given the new remark; nickNameView is not changed
                    // here.
                    VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU203", param, new NoteChangeCallback(this, nickName));

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.select_pay_back_layout:
            finish();
            break;
        case R.id.home_page_layout:

            // Does nothing while the contact is unknown.
            if (friend != null) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", friend.getFriendHomePage());
                intent.putExtra("hand", friend.getNickName() + "");
                startActivity(intent);
            }

            break;

        case R.id.more_button:

            // Each tap inflates a new option layout and a full-screen PopupWindow that replaces
            // morePopup; its three entries come back into this onClick by their ids.
            View inflatView = LayoutInflater.from(this).inflate(R.layout.option, null);
            LinearLayout clearRecordLayout = (LinearLayout) inflatView.findViewById(R.id.op3);
            TextView removeFriendText = (TextView) inflatView.findViewById(R.id.op1);
            TextView cancelText = (TextView) inflatView.findViewById(R.id.op2);
            clearRecordLayout.setOnClickListener(this);
            removeFriendText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            morePopup = new PopupWindow(inflatView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            morePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.edit_nick_layout:

            Intent intent = new Intent(this, CicleDetailEditTextActivity.class);
            intent.putExtra("title", "");
            String nick = nickNameView.getText().toString().trim();
            if (nick != null) {
                intent.putExtra("nick", nick);
            }
            // The edited text returns through onActivityResult under request code 1.
            startActivityForResult(intent, 1);
            break;

        case R.id.user_role_layout:
            // Highlighting uses the userRole field, not the bean, so a role filled in from
            // friendType in initData does not show here.
            int role = userRole;

            LinearLayout option1 = (LinearLayout) popupView.findViewById(R.id.role_option1);
            LinearLayout option2 = (LinearLayout) popupView.findViewById(R.id.role_option2);
            TextView textView1 = (TextView) option1.findViewById(R.id.text1);
            ImageView image1 = (ImageView) option1.findViewById(R.id.image1);
            TextView textView2 = (TextView) option2.findViewById(R.id.text2);
            ImageView image2 = (ImageView) option2.findViewById(R.id.image2);

            // Green marks the current role and gray the other; for a role other than 1 or 2 the
            // options keep whatever colours and icons the last showing left on popupView.
            int green = Color.rgb(15, 186, 141);
            int gray = Color.rgb(191, 191, 191);

            if (role == 1) {
                textView1.setTextColor(green);
                image1.setImageResource(R.drawable.select);
                textView2.setTextColor(gray);
                image2.setImageResource(R.drawable.unselect);
            }
            if (role == 2) {

                textView2.setTextColor(green);
                image2.setImageResource(R.drawable.select);
                textView1.setTextColor(gray);
                image1.setImageResource(R.drawable.unselect);
            }
            // New listeners are made on each showing and replace the earlier ones on the same
            // reused views.
            option1.setOnClickListener(new ChatDetileOption1ClickListener(this));// 老师，
            option2.setOnClickListener(new ChatDetileOption2ClickListener(this));// 学生，
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the popup close it.
            rolePopup.setBackgroundDrawable(new BitmapDrawable());
            rolePopup.setFocusable(true);
            rolePopup.setOutsideTouchable(true);
            rolePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
            break;

        // op3 and op2 only close the popup, while op1 also deletes the stored messages for chatId;
        // morePopup is always set when these run, because these views exist only inside it.
        case R.id.op3:
            morePopup.dismiss();// 关闭弹出栏
            break;

        case R.id.op1:
            dbManager.clearFriendChatMes(chatId);// 清空聊天记录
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_detile);
        super.onCreate(savedInstanceState);

        // anchorView, popupView and rolePopup are set only here, after super.onCreate; the
        // more_button and user_role_layout cases in onClick depend on them.
        anchorView = getWindow().getDecorView();
        popupView = LayoutInflater.from(this).inflate(R.layout.role_popup, null);
        rolePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    }
}
