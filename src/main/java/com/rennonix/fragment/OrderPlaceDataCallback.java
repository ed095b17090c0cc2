/*
 * Appends one page of orders to OrderPlaceFragment. The loading dialog is dismissed. When res
 * parses to 0, the info array is added to orders and the adapter is refreshed.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class OrderPlaceDataCallback implements ResultCallback {

    private final OrderPlaceFragment fragment;

    OrderPlaceDataCallback(OrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result result) {
        this.fragment.loadingDialog.dismiss();
        if (Integer.parseInt(result.getRes()) == 0) {
            List<Order> orders = JSON.parseArray(result.getInfo(), Order.class);
            // currentPosition holds the size of the page. Once it is 0, OrderPlaceScrollListener
            // asks for no further pages.
            this.fragment.currentPosition = orders.size();
            this.fragment.orders.addAll(orders);
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.refreshListView.d();
    }

}
