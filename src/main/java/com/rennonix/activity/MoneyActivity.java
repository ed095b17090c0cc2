package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.listener.ClickHandler;
import com.rennonix.provider.RosterProviderPk;

/**
 * Finance screen that shows unread-count badges for three message types. It registers a content
 * observer on the message URI.
 */
public class MoneyActivity extends BaseActivity {

	/** 标题栏按钮 */
	private Button backButton;
	
	/** 标题文本 */
	private TextView titleText;
	
	/** 回退文本 */
	private TextView backText;
	
	/** 内容解析者 */
	ContentResolver contentResolver;
	
	/** 缓存字段 */
	String cacheA;
	
	/** 缓存字段 */
	String cacheB;
	
	/** 缓存字段 */
	String cacheC;
	
	/** 缓存字段 */
	String cacheD;	
	
	/** 选项 */
	private String[] items;
	
	/** 缓存管理 */
	IMDBMannger imdbManager;
	
	/** 各类消息数量 */
	private int count56, count57, count53;
	
	/** 其他消息显示框 */
	private TextView secondCountText, thirdCountText, fourthCountText;
	
	/** 第一、第二、第三、第四布局 */
	private LinearLayout firstLayout, secondLayout, thirdLayout,fourthLayout;
	
	/** 财务处第一数据 */
	private TextView firstCountText;
	
	/** 单击事件 */
	private ClickHandler clickListener = new MoneyClickListener(this, this);
	
	/** 内容监听类  */
	private MoneyContentObserver contentObserver;

	/** 跳转到指定页面 */
	void openActivity(Class<?> cls) {
		// Starts the target screen with no extras.
		startActivity(new Intent(this, cls));
	}
	
	@Override
	public final void initViews() {
		backButton = (Button) findViewById(R.id.send_message_button);
		backText = (TextView) findViewById(R.id.title_left_button);
		titleText = (TextView) findViewById(R.id.title_middle_text);

		firstLayout = (LinearLayout) findViewById(R.id.money_firstLayout);
		secondLayout = (LinearLayout) findViewById(R.id.money_second);
		thirdLayout = (LinearLayout) findViewById(R.id.money_third);
		fourthLayout = (LinearLayout) findViewById(R.id.money_fourth);
		
		secondCountText = (TextView) findViewById(R.id.money_second_count);
		thirdCountText = (TextView) findViewById(R.id.money_third_count);
		fourthCountText = (TextView) findViewById(R.id.money_fourth_count);

		firstCountText = (TextView) findViewById(R.id.money_first_consult);
		
		contentResolver = getContentResolver();
		
		// These start empty rather than null.
		items = new String[] {};
		cacheA = "";
		cacheB = "";
		cacheC = "";
		cacheD = "";
	}

	@Override
	public final void initData() {

		// The title-bar button is hidden, and the left text acts as the way back to the home page.
		backButton.setVisibility(View.GONE);
		backText.setText("首页");
		titleText.setText("财务处");
		
		backText.setOnClickListener(clickListener);
		firstLayout.setOnClickListener(clickListener);
		secondLayout.setOnClickListener(clickListener);
		thirdLayout.setOnClickListener(clickListener);
		fourthLayout.setOnClickListener(clickListener);
		
		// Counts are per user, so the manager is built for the session's user id before the first
		// count.
		String mUserid = UserSession.loadSession(this).user
				.getUserid();
		imdbManager = IMDBMannger.getInstance(this, mUserid);
		
		updateCounts();
		
		// Registered after the first updateCounts so the badges start filled. Passing true also
		// reports changes at URIs below MSG_URI.
		contentObserver = new MoneyContentObserver(this,
				RosterProviderPk.MSG_URI);	
		getContentResolver().registerContentObserver(
				RosterProviderPk.MSG_URI, true, contentObserver);
	}

	/**
	 * Each badge shows the count for one type: 56 second, 57 third, 53 fourth. A zero hides the
	 * badge instead of showing "0".
	 */
	final void updateCounts() {
		
		count56 = imdbManager.selectCaiWuChuMessage(56);
		if (count56 != 0) {
			secondCountText.setVisibility(View.VISIBLE);
			secondCountText.setText(count56 + "");					
		} else {
			secondCountText.setVisibility(View.GONE);
		}
		
		count57 = imdbManager.selectCaiWuChuMessage(57);
		if (count57 != 0) {
			thirdCountText.setVisibility(View.VISIBLE);
			thirdCountText.setText(count57 + "");					
		} else {
			thirdCountText.setVisibility(View.GONE);
		}
		
		count53 = imdbManager.selectCaiWuChuMessage(53);
		if (count53 != 0) {
			fourthCountText.setVisibility(View.VISIBLE);
			fourthCountText.setText(count53 + "");					
		} else {
			fourthCountText.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that view lookups made during base-class
		// creation find it.
		setContentView(R.layout.money_eacher);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		if (contentObserver != null) {
			getContentResolver().unregisterContentObserver(contentObserver);
		}
		super.onDestroy();
	}

}
