/*
 * Dismisses the progress dialog, then shows the server message when the result code is not 0.
 * Otherwise it parses the info field into a TheOreder, stores it as the activity's order and
 * displays it.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;
import com.rennonix.model.TheOreder;
import com.rennonix.util.ResultCallback;

/**
 * 订单详情单 加载回调
 * 
 */
final class OrderOneDetailLoadCallback implements ResultCallback {
  final OrderOneDetailActivity activity;

  OrderOneDetailLoadCallback(OrderOneDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onResult(Result result) {
    this.activity.progressDialog.dismiss();
    // A non-numeric code throws here, after the dialog has already been dismissed.
    if (Integer.parseInt(result.getRes()) != 0) {
      this.activity.showMessageDialog(result.getMsg());
    } else {
      this.activity.order = JSON.parseObject(result.getInfo(), TheOreder.class);
      OrderOneDetailActivity.showOrder(this.activity, this.activity.order);
    }

  }
}
