package com.rennonix.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.AowFragment;
import com.rennonix.listener.ClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时确认
 */
public class AffirmAowActivity extends BaseActivity {
	private Button backButton;
	private Button confirmButton;
	private TextView titleText;
	private TextView subtitleText;

	PopupWindow popupWindow;
	private View popupView;
	private Button popupCancelButton;
	private TextView oneToOneText;
	private TextView oneToManyText;
	private TextView thirdText;
	ViewPager pager;
	RelativeLayout.LayoutParams cursorParams;
	int screenWidth;
	TextView oneToOneTab;
	TextView oneToManyTab;
	/**
	 * tab底部游标
	 */
	View cursorView;
	private ClickHandler clickListener = new AffirmAowClickListener(this,this);

	private OnPageChangeListener pageChangeListener = new AffirmAowPageChangeListener(
			this);
	private Fragment oneToOneFragment;
	private Fragment oneToManyFragment;
	private AffirmAowPagerAdapter pagerAdapter;
	List<Fragment> pageFragments;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.affirm_aow_code);
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public final void initViews() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		cursorParams = new RelativeLayout.LayoutParams(screenWidth / 2, 5);

		titleText = (TextView) findViewById(R.id.top_leftside_tv);
		subtitleText = (TextView) findViewById(R.id.top_title);
		confirmButton = (Button) findViewById(R.id.top_right_button);
		backButton = (Button) findViewById(R.id.back);
		pager = (ViewPager) findViewById(R.id.view_pager);
		oneToOneTab = (TextView) findViewById(R.id.one_to_one_tab);
		oneToManyTab = (TextView) findViewById(R.id.one_to_many_tab);
		cursorView = findViewById(R.id.cursor);
		cursorView.setLayoutParams(cursorParams);
		cursorView.setBackgroundColor(Color.parseColor("#0fba8d"));

		pageFragments = new ArrayList<Fragment>();
		pagerAdapter = new AffirmAowPagerAdapter(this,
				getSupportFragmentManager());
		oneToOneFragment = new AowFragment();
		Bundle arg = new Bundle();
		arg.putInt("type", 1);
		oneToOneFragment.setArguments(arg);
		oneToManyFragment = new AowFragment();
		arg = new Bundle();
		arg.putInt("type", 2);
		oneToManyFragment.setArguments(arg);

		// 得到PopupWindow的实例
		popupView = LayoutInflater.from(this).inflate(
				R.layout.advertisement_list, null);
		popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow的功能辅助设置
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		// 设置背景色，使用透明背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		popupCancelButton = (Button) popupView
				.findViewById(R.id.change_cancel_button);
		oneToOneText = (TextView) popupView
				.findViewById(R.id.advertise_one_text);
		oneToManyText = (TextView) popupView
				.findViewById(R.id.advertise_two_text);
		thirdText = (TextView)popupView.findViewById(R.id.advertise_three_text);
	}

	
	@Override
	public final void initData() {
		confirmButton.setVisibility(View.GONE);

		subtitleText.setText("课时确认");
		titleText.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		oneToOneText.setText("一对一课时确认");
		oneToManyText.setText("一对多课时确认");
		oneToOneText.setOnClickListener(clickListener);
		oneToManyText.setOnClickListener(clickListener);
		thirdText.setOnClickListener(clickListener);
		pageFragments.add(oneToOneFragment);
		pageFragments.add(oneToManyFragment);
		
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);
		oneToOneTab.setOnClickListener(clickListener);
		oneToManyTab.setOnClickListener(clickListener);
		popupCancelButton.setOnClickListener(clickListener);
	}
}
