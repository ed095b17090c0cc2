/*
 * Handles the order screen's back button and its three tabs. A tab tap highlights that tab and
 * moves the pager to page 0, 1 or 2, unless that page is already current.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class OrderClickListener extends ClickHandler {
  final OrderActivity activity;

  OrderClickListener(OrderActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        this.activity.finish();
        break;
      case R.id.tab_place:
        if (this.activity.viewPager.getCurrentItem() != 0) {
          // selectTab runs before setCurrentItem, and the pager's page listener then calls
          // selectTab again with the same index.
          OrderActivity.selectTab(this.activity, 0);
          this.activity.viewPager.setCurrentItem(0);
        }
        break;
      case R.id.tab_storde:
        if (this.activity.viewPager.getCurrentItem() != 1) {
          OrderActivity.selectTab(this.activity, 1);
          this.activity.viewPager.setCurrentItem(1);
        }
        break;
      case R.id.tab_closed:
        if (this.activity.viewPager.getCurrentItem() != 2) {
          OrderActivity.selectTab(this.activity, 2);
          this.activity.viewPager.setCurrentItem(2);
          // The break sits inside the if, so when the closed tab is already current the case falls
          // through to default and does nothing.
          break;
        }
      default:
        break;
    }
  }
}
