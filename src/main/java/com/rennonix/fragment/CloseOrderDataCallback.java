/*
 * Applies one page of closed orders to CloseOrderFragment. The loading dialog is dismissed first.
 * When res parses to 0, the info array is appended to orderList and the adapter is refreshed.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class CloseOrderDataCallback implements ResultCallback {

    private final CloseOrderFragment fragment;

    CloseOrderDataCallback(CloseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result result) {
        this.fragment.loadingDialog.dismiss();
        if (Integer.parseInt(result.getRes()) == 0) {
            List<Order> orders = JSON.parseArray(result.getInfo(), Order.class);
            // pendingPage keeps the size of the page. Once it is 0, CloseOrderScrollListener stops
            // loading more.
            this.fragment.pendingPage = orders.size();
            this.fragment.orderList.addAll(orders);
            this.fragment.orderAdapter.notifyDataSetChanged();
        }
        this.fragment.refreshListView.d();
    }

}
