/*
 * Runs the home screen. It hides the header's side buttons and underline, sets the title, and
 * sends taps on five menu rows, the left, right and top panels and the footer to one shared click
 * handler. On creation it starts the push service, opens the welcome guide once using flags in the
 * "guidance" preferences, and runs the update checker against GlobalState.versions. Each time the
 * screen starts, a pending GlobalState.loggedIn flag forwards the user to MyWeiXiaoActivity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.rennonix.R;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.util.Md5Util;
import com.rennonix.util.UpdateChecker;

/* 首页界面*/
public class HomepageActivity extends BaseActivity{
    private TextView titleView;
    private LinearLayout menuLayout1,menuLayout2,menuLayout3,menuLayout4,menuLayout5;
    private LinearLayout leftLayout,rightLayout,topLayout;
    private RelativeLayout footerLayout;
    private ClickHandler clickListener;
    /**
     * Holds the same object as this, assigned in initViews, and is passed to the update checker as
     * a FragmentActivity.
     */
    private FragmentActivity hostActivity;
    public HomepageActivity(){
        this.clickListener = new HomepageClickListener(this, this);
    }

    //打开指定的界面
    static void openActivity(HomepageActivity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    public final void initViews() {
        this.hostActivity = this;
        this.titleView = (TextView) this.findViewById(R.id.navigation_title_content);
        Button rightBotton = (Button) findViewById(R.id.navigation_right);
        Button leftBotton = (Button) findViewById(R.id.navigation_left);
        TextView bottomText = (TextView) findViewById(R.id.header_bottom_line);
        // GONE removes the two side buttons and the underline from the layout entirely, rather
        // than leaving blank space as INVISIBLE would.
        rightBotton.setVisibility(View.GONE);
        leftBotton.setVisibility(View.GONE);
        bottomText.setVisibility(View.GONE);

        this.leftLayout = (LinearLayout) this.findViewById(R.id.homepage_left_layout);
        this.topLayout = (LinearLayout)this.findViewById(R.id.homepage_list_top_layout);
        this.rightLayout = (LinearLayout)this.findViewById(R.id.homepage_right_layout);
        this.menuLayout1 = (LinearLayout) this.findViewById(R.id.homepage_animation_list_layout1);
        this.menuLayout2 = (LinearLayout) this.findViewById(R.id.homepage_animation_list_layout2);
        this.menuLayout3 = (LinearLayout) this.findViewById(R.id.homepage_animation_list_layout3);
        this.menuLayout4 = (LinearLayout) this.findViewById(R.id.homepage_animation_list_layout4);
        this.menuLayout5 = (LinearLayout) this.findViewById(R.id.homepage_list_animation_list_layout5);
        this.footerLayout = (RelativeLayout)this.findViewById(R.id.home_ment_layout);
    }

    @Override
    public final void initData(){
        this.titleView.setText("微校");
        this.menuLayout4.setOnClickListener(clickListener);
        this.menuLayout2.setOnClickListener(clickListener);
        this.menuLayout3.setOnClickListener(clickListener);
        this.menuLayout1.setOnClickListener(clickListener);
        this.leftLayout.setOnClickListener(clickListener);
        this.rightLayout.setOnClickListener(clickListener);
        this.menuLayout5.setOnClickListener(clickListener);
        this.topLayout.setOnClickListener(clickListener);
        this.footerLayout.setOnClickListener(clickListener);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.homepage_activity);
        super.onCreate(savedInstanceState);
        //初始化推送
        PushManager.getInstance().initialize(this.getApplicationContext());

        // Both flags default to true, so on a first launch the guide opens. Because homeIsShow is
        // written false first, the next launch skips the guide, and a stored isShow of false
        // suppresses it at any time.
        SharedPreferences preferences = this.getSharedPreferences("guidance", MODE_PRIVATE);
        boolean isShow = preferences.getBoolean("isShow", true);
        boolean homeIsShow = preferences.getBoolean("homeIsShow", true);
        if (isShow && homeIsShow){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("homeIsShow", false);
            // commit writes synchronously, so the flag is saved before the guide activity is
            // started.
            editor.commit();
            startActivity(new Intent(this, GuidanceWeiXiao.class));
        }
        User user = UserSession.loadSession(this).user;
        String huanxinId = user.getHuanxinPassword();
        String md5Id = Md5Util.md5(user.getMobile());
    	new UpdateChecker(this.hostActivity).checkForUpdate(GlobalState.versions);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is consumed once: it is cleared right after the intent is sent, so coming back
        // to this screen does not open MyWeiXiaoActivity again.
        if (GlobalState.loggedIn){
            Intent intent = new Intent(this, MyWeiXiaoActivity.class);
            intent.putExtra("isRelevance", true);
            startActivity(intent);
            GlobalState.loggedIn = false;
        }
    }

}
