/*
 * Handles clicks on the order detail screen. Only the back button acts, by finishing the activity;
 * every other id is ignored.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * 订单详情 点击事件
 * 
 */
final class OrderMouchDetailClickListener extends ClickHandler {
  final OrderMouchDetailActivity activity;

  OrderMouchDetailClickListener(OrderMouchDetailActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        // Back falls through into default, which does nothing more.
        this.activity.finish();
      default:
        break;
    }
  }
}
