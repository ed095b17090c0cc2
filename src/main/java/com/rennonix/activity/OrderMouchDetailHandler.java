/*
 * Runs row actions for the order detail screen. The message's what is the id of the tapped view
 * and arg1 is the index of the order detail. The description id cancels that order; the action
 * text id opens the price update screen for it.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.R;
import com.rennonix.model.OrderDetail;
import com.rennonix.util.OrderNavigator;

/**
 * 订单详情 处理
 * 
 */
final class OrderMouchDetailHandler extends Handler {
  final OrderMouchDetailActivity activity;

  OrderMouchDetailHandler(OrderMouchDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case R.id.child_item_desc:
        int itemPosition = msg.arg1;
        OrderMouchDetailActivity.cancelOrder(this.activity, itemPosition);
        break;
      case R.id.child_item_action_text:
        int position = msg.arg1;
        OrderDetail detail = this.activity.order.getOrderDetail().get(position);
        String consumerId = detail.getConsumerId();
        String coursePrice = detail.getCoursePrice();
        String stuName = detail.getStuName();
        String orderName = this.activity.order.getOrderName();
        // Passes the detail's consumer id, order id, price and student name plus the order name,
        // with mode "2"; the single-order screen uses "1".
        OrderNavigator.openPriceUpdate(this.activity, consumerId, detail.getOrderId(),  coursePrice, stuName, orderName, "2");
      default:
        break;
    }
  }
}
