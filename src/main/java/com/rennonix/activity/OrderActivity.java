/*
 * Shows the user's orders on a three-page ViewPager, with a tab text and an indicator image for
 * each page. Three index-aligned lists hold the tabs, the indicators and the page fragments in the
 * same order, so index 0, 1 and 2 name the same page in each list. initViews finds the views and
 * creates the lists and adapter; initData fills the lists and only then attaches the adapter and
 * listeners. Page changes and clicks go to separate listener objects built with this activity.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.CloseOrderFragment;
import com.rennonix.fragment.OrderFragment;
import com.rennonix.fragment.OrderPlaceFragment;
import com.rennonix.fragment.StordeFragment;
import com.rennonix.listener.ClickHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    ViewPager viewPager;
    private TextView backView;
    private TextView titleView;
    private Button rightButton;
    private TextView tabPlace;
    private TextView tabStorde;
    private TextView tabClosed;
    private ImageView indicatorPlace;
    private ImageView indicatorStorde;
    private ImageView indicatorClosed;
    /**
     * selectedTab and selectedIndicator hold the highlighted pair; initData points them at the
     * first tab, and selectTab swaps them.
     */
    TextView selectedTab;
    ImageView selectedIndicator;
    List<OrderFragment> fragments;
    List<ImageView> indicators;
    List<TextView> tabs;
    private OrderPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener = new OrderPageChangeListener(this);
    private ClickHandler clickListener = new OrderClickListener(this, this);

    // Moves the highlight from the current tab and indicator to the ones at index.
    static void selectTab(OrderActivity activity, int index) {
        // Needs initData to have run, since selectedTab and the lists start null. For example,
        // with the first tab selected, selectTab(activity, 2) resets tabPlace's colour, colours
        // tabClosed and moves the indicator drawable from indicatorPlace to indicatorClosed; an
        // index outside 0 to 2 throws.
        activity.selectedTab.setTextColor(activity.getResources().getColor(R.color.order_tv));
        activity.selectedTab = activity.tabs.get(index);
        activity.selectedTab.setTextColor(activity.getResources().getColor(R.color.order_select));
        activity.selectedIndicator.setImageBitmap(null);
        activity.selectedIndicator = activity.indicators.get(index);
        activity.selectedIndicator.setImageResource(R.drawable.order_tab_indicator);
        activity.tabs.get(index);
    }

    @Override
    public final void initViews() {
        this.backView = (TextView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.rightButton = (Button) findViewById(R.id.bt_finish);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.tabPlace = (TextView) findViewById(R.id.tab_place);
        this.tabStorde = (TextView) findViewById(R.id.tab_storde);
        this.tabClosed = (TextView) findViewById(R.id.tab_closed);
        this.indicatorPlace = (ImageView) findViewById(R.id.img_place);
        this.indicatorStorde = (ImageView) findViewById(R.id.img_storde);
        this.indicatorClosed = (ImageView) findViewById(R.id.img_closed);
        this.fragments = new ArrayList();
        this.indicators = new ArrayList();
        this.tabs = new ArrayList();
        // The adapter gets this activity while fragments is still empty; initData fills the list
        // before the adapter is set on the pager.
        this.pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public final void initData() {
        this.backView.setOnClickListener(this.clickListener);
        this.titleView.setText("我的订单");
        this.rightButton.setVisibility(8);
        // The add order here fixes the page index of each tab, and the indicators and fragments
        // below must be added in the same order.
        this.tabs.add(this.tabPlace);
        this.tabs.add(this.tabStorde);
        this.tabs.add(this.tabClosed);
        this.selectedTab = this.tabPlace;
        this.indicators.add(this.indicatorPlace);
        this.indicators.add(this.indicatorStorde);
        this.indicators.add(this.indicatorClosed);
        this.selectedIndicator = this.indicatorPlace;
        this.fragments.add(new OrderPlaceFragment());
        this.fragments.add(new StordeFragment());
        this.fragments.add(new CloseOrderFragment());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        // All tabs share the one click listener, which also serves the back view.
        for (int i = 0; i < this.tabs.size(); i++) {
            this.tabs.get(i).setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        super.onCreate(savedInstanceState);
        com.umeng.analytics.f.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
