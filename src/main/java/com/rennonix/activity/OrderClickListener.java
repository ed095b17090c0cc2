package com.rennonix.activity;

import android.content.Context;
import android.view.View;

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
      case 2131099684:
        this.activity.finish();
        break;
      case 2131100443:
        if (this.activity.viewPager.getCurrentItem() != 0) {
          OrderActivity.selectTab(this.activity, 0);
          this.activity.viewPager.setCurrentItem(0);
        }
        break;
      case 2131100444:
        if (this.activity.viewPager.getCurrentItem() != 1) {
          OrderActivity.selectTab(this.activity, 1);
          this.activity.viewPager.setCurrentItem(1);
        }
        break;
      case 2131100445:
        if (this.activity.viewPager.getCurrentItem() != 2) {
          OrderActivity.selectTab(this.activity, 2);
          this.activity.viewPager.setCurrentItem(2);
          break;
        }
      default:
        break;
    }
  }
}
