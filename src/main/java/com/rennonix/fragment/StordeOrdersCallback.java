/*
 * Callback for a page of orders that dismisses the loading dialog and, on code 0, appends the
 * parsed orders and refreshes the adapter. refreshListView.d() is called whatever the code.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class StordeOrdersCallback implements ResultCallback {

    StordeOrdersCallback(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        int res = Integer.parseInt(result.getRes());
        if (res == 0) {
            List<Order> items = JSON.parseArray(result.getInfo(), Order.class);
            // currentPosition holds this page's size; StordeScrollListener stops paging when it is
            // 0.
            fragment.currentPosition = items.size();
            fragment.orders.addAll(items);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshListView.d();
    }

    private final StordeFragment fragment;

}
