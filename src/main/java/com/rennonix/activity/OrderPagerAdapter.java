/*
 * Serves the order pages straight from OrderActivity's fragments list, so the page count and each
 * page follow that list. FragmentStatePagerAdapter may drop pages and later call getItem again to
 * recreate them.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 订单界面 适配器
 * 
 */
final class OrderPagerAdapter extends FragmentStatePagerAdapter {
  final OrderActivity activity;

  public OrderPagerAdapter(OrderActivity activity, FragmentManager manager) {
    super(manager);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return this.activity.fragments.size();
  }

  @Override
  public final Fragment getItem(int position) {
    return (Fragment) this.activity.fragments.get(position);
  }
}
