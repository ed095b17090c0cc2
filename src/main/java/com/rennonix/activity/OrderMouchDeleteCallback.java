/*
 * Applies a successful delete of one order detail. It dismisses the progress dialog first, then
 * for code 0 drops the matching group and child rows and the detail itself, and refreshes the
 * adapter.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class OrderMouchDeleteCallback implements ResultCallback {
  final OrderMouchDetailActivity activity;
  private final int position;

  OrderMouchDeleteCallback(OrderMouchDetailActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onResult(Result result) {
    this.activity.progressDialog.dismiss();
    if (Integer.parseInt(result.getRes()) == 0) {
      // Rows are offset by one from details, so deleting detail 2 removes row 3.
      this.activity.groupItems.remove(this.position + 1);
      this.activity.childItems.remove(this.position + 1);
      this.activity.order.getOrderDetail().remove(this.position);
      this.activity.adapter.notifyDataSetChanged();
    }

  }
}
