package com.rennonix.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.R;
import com.rennonix.adapter.AdvertisementPageAdapter;
import com.rennonix.fragment.AdvertisementFragment;
import com.rennonix.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的活动浮层：每个活动一页，下方一排指示点
 */
public class ActivitysView extends FrameLayout {

	/** 活动翻页 */
	private ViewPager viewPager;

	/** 指示点的容器 */
	private LinearLayout indicatorLayout;

	/** 当前页的指示点 */
	ImageView firstIndicator;

	/** 每页一个指示点 */
	ImageView[] indicators;

	/** 当前页 */
	int currentIndex;

	public ActivitysView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.advertisement_fragment_popupwindow, this);
		viewPager = (ViewPager) findViewById(R.id.activitys_pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.activitys_indicators);
		viewPager.setOnPageChangeListener(new ActivitysPageListener(this));
		findViewById(R.id.activitys_prev).setOnClickListener(new ActivitysClickListener(this));
		findViewById(R.id.activitys_close).setOnClickListener(new DismissClickListener(this));
	}

	/** 显示活动列表，从第一个开始 */
	public final void show(FragmentManager fragmentManager, List<Advertisement> advertisements) {
		List<AdvertisementFragment> fragments = new ArrayList<AdvertisementFragment>();
		indicatorLayout.removeAllViews();
		indicators = new ImageView[advertisements.size()];
		for (int i = 0; i < advertisements.size(); i++) {
			fragments.add(new AdvertisementFragment(getContext(), advertisements.get(i)));
			indicators[i] = new ImageView(getContext());
			indicators[i].setImageResource(R.drawable.dot_normal);
			indicatorLayout.addView(indicators[i]);
		}
		currentIndex = 0;
		firstIndicator = indicators[0];
		firstIndicator.setImageResource(R.drawable.dot_selected);
		viewPager.setAdapter(new AdvertisementPageAdapter(fragmentManager, fragments));
		setVisibility(VISIBLE);
	}

	/** 上一个活动，第一个之前是最后一个 */
	final void prevItems() {
		viewPager.setCurrentItem((currentIndex + indicators.length - 1) % indicators.length);
	}

	/** 关闭浮层 */
	public final void dismiss() {
		setVisibility(GONE);
	}
}
