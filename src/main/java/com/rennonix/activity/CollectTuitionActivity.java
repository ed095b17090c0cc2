/*
 * Tuition screen with two swipeable tabs, a CollectMoneyFragment and a WantMoneyFragemnt, held in
 * a ViewPager. initViews sizes a tab indicator to half the screen width, builds the fragment list
 * and creates CollectTuitionPagerAdapter. initData then attaches that adapter, routes tab and
 * title-bar clicks to CollectTuitionClickListener, and sends page changes to
 * TabPageChangeListener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.CollectMoneyFragment;
import com.rennonix.fragment.WantMoneyFragemnt;
import com.rennonix.listener.ClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 收学费界面
 */
public class CollectTuitionActivity extends BaseActivity {

	TextView indicatorView;
	ViewPager pager;
	private Button tabOneButton;
	private Button tabTwoButton;
	private Button finishButton;
	private TextView titleView;
	private TextView rightText;
	private CollectTuitionPagerAdapter pagerAdapter;
	List<Fragment> fragments;
	/**
	 * Screen width in pixels, read once in initViews and used to size the indicator.
	 */
	int screenWidth;
	LinearLayout.LayoutParams indicatorParams;
	private ClickHandler clickListener = new CollectTuitionClickListener(this, this);
	private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collect_money);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The indicator spans one of the two tabs: on a screen 1080 pixels wide it is 540 by 5
		// pixels.
		indicatorParams = new LinearLayout.LayoutParams(screenWidth / 2, 5);
		rightText = (TextView) findViewById(R.id.rightText);
		finishButton = (Button) findViewById(R.id.rightButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		tabOneButton = (Button) findViewById(R.id.collect_money_collect_money_tab_one);
		tabTwoButton = (Button) findViewById(R.id.collect_money_collect_money_tab_two);
		indicatorView = (TextView) findViewById(R.id.collect_money_indicator);
		indicatorView.setLayoutParams(indicatorParams);
		pager = (ViewPager) findViewById(R.id.collect_money_pager);

		fragments = new ArrayList<Fragment>();
		CollectMoneyFragment collectFragment = new CollectMoneyFragment();
		WantMoneyFragemnt wantFragment = new WantMoneyFragemnt();
		fragments.add(collectFragment);
		fragments.add(wantFragment);
		
		pagerAdapter = new CollectTuitionPagerAdapter(this, getSupportFragmentManager());
	}

	@Override
	public final void initData() {
		rightText.setOnClickListener(clickListener);
		titleView.setText("收学费");
		// The title bar's right button is hidden and the right text is blanked, but the text still
		// has its click listener.
		finishButton.setVisibility(View.GONE);
		rightText.setText("");
		tabOneButton.setOnClickListener(clickListener);
		tabTwoButton.setOnClickListener(clickListener);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);
	}

}
