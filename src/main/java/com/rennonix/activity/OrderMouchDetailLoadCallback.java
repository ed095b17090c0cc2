/*
 * Dismisses the progress dialog, then for code 0 parses the info field into a TheOreder, stores it
 * on the activity and displays it. Any other code shows the server message.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;
import com.rennonix.model.TheOreder;
import com.rennonix.util.ResultCallback;

final class OrderMouchDetailLoadCallback implements ResultCallback {
  final OrderMouchDetailActivity activity;

  OrderMouchDetailLoadCallback(OrderMouchDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onResult(Result result) {
    this.activity.progressDialog.dismiss();
    if (Integer.parseInt(result.getRes()) == 0) {
      // The order is stored before showOrder, so later deletes and price updates index into this
      // same object.
      this.activity.order = JSON.parseObject(result.getInfo(), TheOreder.class);
      OrderMouchDetailActivity.showOrder(this.activity, this.activity.order);
    } else {
      this.activity.showMessageDialog(result.getMsg());
    }

  }
}
