/*
 * Keeps the order tabs in step with swipes: each selected page index goes to
 * OrderActivity.selectTab, while scroll progress and state changes are ignored.
 */
package com.rennonix.activity;

import android.support.v4.view.ViewPager;

/**
 * 订单界面 滑动界面监听
 * 
 */
final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
  final OrderActivity activity;

  OrderPageChangeListener(OrderActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public final void onPageSelected(int position) {
    OrderActivity.selectTab(this.activity, position);
  }
}
