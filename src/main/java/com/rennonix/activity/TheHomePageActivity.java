package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Advertisement;
import com.rennonix.model.CourseTable;
import com.rennonix.model.User;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.PrefsHelper;
import com.rennonix.util.UpdateChecker;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ActivitysView;
import com.rennonix.view.LoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：个人信息、下一节课、课时费、各功能入口和未读数
 */
public class TheHomePageActivity extends BaseActivity implements StateListener {

	/** 首页信息 */
	private static final String HOME_INFO_URL = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ101";

	/** 活动列表 */
	private static final String ADVERTISEMENT_URL = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ102";

	/** 好友和群分页同步 */
	private static final String CICLE_LIST_URL = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ200";

	/** 财务处的未读通知（与财务处的三个角标相同） */
	private static final String MONEY_UNREAD = "is_read = '1' and chat_type in (53, 56, 57)";

	/** 聊天服务 */
	XXService xxService;

	/** 加载框 */
	LoadingDialog loadingDialog;

	/** 最近一次取到首页信息的时间 */
	Date lastStartTime;

	/** 资料完整度 */
	ProgressBar progressBar;

	/** 学生数 */
	View schoolNameView;

	/** 最近收取的课时费 */
	String recentIncome;

	/** 课时费提示 */
	TextView notificationView;

	/** 下一节课，没有时为空 */
	CourseTable courseTable;

	/** 下一节课提示 */
	TextView friendRequestView;

	/** 头像 */
	ImageView avatarView;

	/** 内容解析者 */
	ContentResolver contentResolver;

	/** 活动列表 */
	List<Advertisement> advertisements;

	/** 活动缓存 */
	IMDBMannger database;

	/** 好友和群缓存 */
	IMDBMannger imdbSession;

	/** 同步标记 up_flag，"0" 表示好友和群已同步完 */
	SharedPreferences updatePrefs;

	/** 新增好友数 */
	TextView notifyCountView;

	/** 姓名 */
	private TextView nameView;

	/** 未读消息数、新推荐群数、财务通知数 */
	private TextView messageCountView, recommendCountView, moneyCountView;

	/** 活动浮层 */
	private ActivitysView activitysView;

	/** 功能入口 */
	private View[] tiles;

	/** 单击事件 */
	private ClickHandler clickListener = new HomePageClickListener(this, this);

	/** 服务连接，未绑定时为空 */
	private HomePageServiceConnection serviceConnection;

	/** 内容监听 */
	private MessageCountObserver messageCountObserver;
	private MessageTableObserver messageTableObserver;
	private QueryRefreshObserver queryRefreshObserver;

	/** 字符串非空（"null" 也算空） */
	static boolean isNotEmpty(String text) {
		return text != null && text.trim().length() > 0 && !"null".equals(text);
	}

	/** 是否已绑定银行卡（"1" 为已绑定）：绑定了看账户明细，没有则看我的收入 */
	static boolean hasBankCard(String isBindBankCard) {
		return "1".equals(isBindBankCard);
	}

	/** 跳转到指定页面 */
	void openPage(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 活动：有活动时显示活动浮层 */
	void openServiceFeature() {
		if (advertisements == null || advertisements.size() == 0) {
			showToast("暂无活动");
			return;
		}
		activitysView.show(getSupportFragmentManager(), advertisements);
	}

	/** 教学圈 */
	void openCourseSelect() {
		openPage(ConcernListActivity.class);
	}

	@Override
	public final void initViews() {
		avatarView = (ImageView) findViewById(R.id.home_avatar);
		nameView = (TextView) findViewById(R.id.home_name);
		progressBar = (ProgressBar) findViewById(R.id.home_progress);
		schoolNameView = findViewById(R.id.home_student_number);
		notificationView = (TextView) findViewById(R.id.home_money_text);
		friendRequestView = (TextView) findViewById(R.id.home_next_class);
		messageCountView = (TextView) findViewById(R.id.home_message_count);
		notifyCountView = (TextView) findViewById(R.id.home_new_friend_count);
		recommendCountView = (TextView) findViewById(R.id.home_recommend_count);
		moneyCountView = (TextView) findViewById(R.id.home_money_count);
		activitysView = (ActivitysView) findViewById(R.id.activitys_view);
		tiles = new View[] { findViewById(R.id.home_settings_layout), findViewById(R.id.home_my_weixiao_layout),
				findViewById(R.id.home_activitys_layout), findViewById(R.id.home_friends_layout),
				findViewById(R.id.home_groups_layout), findViewById(R.id.home_message_layout),
				findViewById(R.id.home_class_table_layout), findViewById(R.id.home_income_layout),
				findViewById(R.id.home_recommend_layout), findViewById(R.id.home_new_friend_layout),
				findViewById(R.id.home_teaching_cicle_layout), findViewById(R.id.home_cicle_layout),
				findViewById(R.id.home_thing_layout), findViewById(R.id.home_money_layout) };
		contentResolver = getContentResolver();
		updatePrefs = getSharedPreferences("user", MODE_PRIVATE);
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public final void initData() {
		User user = UserSession.loadSession(this).user;
		nameView.setText(user.getXing() + user.getMing());
		ImageLoader.getInstance().loadImage(user.getIcon(), new HomePageImageListener(this));
		for (View tile : tiles) {
			tile.setOnClickListener(clickListener);
		}
		database = IMDBMannger.getInstance(this, user.getUserid());
		imdbSession = database;
		advertisements = database.selectAdvertisement();

		// 未读消息、新增好友、推荐群、财务通知的角标
		messageCountObserver = new MessageCountObserver(this, RosterProviderPk.MSG_URI, messageCountView);
		messageTableObserver = new MessageTableObserver(this, RosterProviderPk.RECOMMEND_CICLE_URI, recommendCountView);
		queryRefreshObserver = new QueryRefreshObserver(this, RosterProviderPk.MSG_URI, moneyCountView, MONEY_UNREAD);
		contentResolver.registerContentObserver(RosterProviderPk.MSG_URI, true, messageCountObserver);
		contentResolver.registerContentObserver(RosterProviderPk.MSG_URI, true, messageTableObserver);
		contentResolver.registerContentObserver(RosterProviderPk.RECOMMEND_CICLE_URI, true, messageTableObserver);
		contentResolver.registerContentObserver(RosterProviderPk.MSG_URI, true, queryRefreshObserver);
		setUnreadMessageBadge(messageCountView);
		queryCountWithColumns(RosterProviderPk.MSG_URI, notifyCountView, new String[] { "count(*)" }, "is_read = '1' and chat_type = '52'");
		queryCountWithColumns(RosterProviderPk.RECOMMEND_CICLE_URI, recommendCountView, new String[] { "count(group_id)" }, "is_read = '1'");
		queryCount(RosterProviderPk.MSG_URI, moneyCountView, MONEY_UNREAD);

		requestHomeInfo();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		VolleyRequests.sendRequest(this, ADVERTISEMENT_URL, params, new AdvertisementCallback(this));
		// 好友和群只在本次登录第一次进首页时同步
		if (!"0".equals(updatePrefs.getString("up_flag", ""))) {
			fetchPage(1);
		}
	}

	/** 请求首页信息，结果由 HomeInfoCallback 填到界面上 */
	private void requestHomeInfo() {
		loadingDialog.show();
		User user = UserSession.loadSession(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		VolleyRequests.sendRequest(this, HOME_INFO_URL, params, new HomeInfoCallback(this));
	}

	/** 请求第 page 页好友和群 */
	void fetchPage(int page) {
		User user = UserSession.loadSession(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("page", String.valueOf(page));
		VolleyRequests.sendRequest(this, CICLE_LIST_URL, params, new CicleListCallback(this));
	}

	/** 绑定聊天服务（只绑一次） */
	void bindXxService() {
		if (serviceConnection != null) {
			return;
		}
		serviceConnection = new HomePageServiceConnection(this);
		bindService(new Intent(this, XXService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	/** 聊天未连接：用保存的账号登录，本用户第一次登录时用微校号和用户数据里的密码 */
	void handleServiceNotReady() {
		Log.i("weixiao", "掉线了");
		User user = UserSession.loadSession(this).user;
		String account = PrefsHelper.readSecureString(this, "xmppaccount", "");
		String password = PrefsHelper.readSecureString(this, "xmpppassword", "");
		// 保存的账号是别的用户的（退出登录不清除）也按第一次登录
		if (!isNotEmpty(account) || !account.split("@")[0].equalsIgnoreCase(user.getWeixiaoid())) {
			account = user.getWeixiaoid();
			password = user.getHuanxinPassword();
		}
		xxService.login(account, password);
	}

	/** 未读消息数（新增好友和财务通知另有角标） */
	void setUnreadMessageBadge(TextView textView) {
		queryCountWithColumns(RosterProviderPk.MSG_URI, textView, new String[] { "count(*)" },
				"is_read = '1' and chat_type not in (52, 53, 56, 57)");
	}

	/** 条件为 key 的行数 */
	void queryCount(Uri uri, TextView textView, String key) {
		queryCountWithColumns(uri, textView, new String[] { "count(*)" }, key);
	}

	/** 查出数量写到角标上，为 0 时隐藏角标 */
	void queryCountWithColumns(Uri uri, TextView textView, String[] projection, String selection) {
		int count = 0;
		Cursor cursor = contentResolver.query(uri, projection, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		if (count > 0) {
			textView.setText(String.valueOf(count));
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStateChanged(int state) {
	}

	/** 活动浮层的页面（AdvertisementFragment）由构造参数建成，重建时无法恢复；浮层需要时会重新打开，故不保存 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.thehomepage_activity);
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
		boolean isShow = preferences.getBoolean("isShow", true);
		boolean homeIsShow = preferences.getBoolean("homeIsShow", true);
		if (isShow && homeIsShow) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("homeIsShow", false);
			editor.commit();
			startActivity(new Intent(this, GuidanceWeiXiao.class));
		}
		new UpdateChecker(this).checkForUpdate(GlobalState.versions);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (GlobalState.loggedIn) {
			Intent intent = new Intent(this, MyWeiXiaoActivity.class);
			intent.putExtra("isRelevance", true);
			startActivity(intent);
			GlobalState.loggedIn = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从我的微校（51）或课程表（101）回来：资料、头像、下一节课可能变了
		if (requestCode == 51 || requestCode == 101) {
			requestHomeInfo();
			ImageLoader.getInstance().loadImage(UserSession.loadSession(this).user.getIcon(),
					new AvatarImageLoadingListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		contentResolver.unregisterContentObserver(messageCountObserver);
		contentResolver.unregisterContentObserver(messageTableObserver);
		contentResolver.unregisterContentObserver(queryRefreshObserver);
		if (serviceConnection != null) {
			if (xxService != null) {
				xxService.unregisterCallback();
			}
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}
}
