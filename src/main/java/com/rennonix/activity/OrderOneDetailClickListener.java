/*
 * Handles clicks on the single-order detail screen. Back finishes it, and the teacher action opens
 * the price update screen for the order's first detail.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.OrderDetail;
import com.rennonix.util.OrderNavigator;

/**
 * 订单详情单 点击事件
 * 
 */
final class OrderOneDetailClickListener extends ClickHandler {
  final OrderOneDetailActivity activity;

  OrderOneDetailClickListener(OrderOneDetailActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        this.activity.finish();
      default:
        break;
      case R.id.tv_teo_order_teacher_action:
        // order stays null until the load callback stores it, so taps before loading do nothing.
        // The first detail supplies consumer id, student name and price; the order id comes from
        // the activity, with mode "1".
        if (this.activity.order != null) {
          OrderDetail detail = this.activity.order.getOrderDetail().get(0);
          String orderName = this.activity.order.getOrderName();
          String consumerId = detail.getConsumerId();
          String stuName = detail.getStuName();
          String coursePrice = detail.getCoursePrice();
      
          OrderNavigator.openPriceUpdate(this.activity, consumerId,this.activity.orderId, coursePrice, stuName, orderName, "1");
        }
        break;
    }
  }
}
