/*
 * Callback for an order delete request that dismisses the loading dialog. When the code is 0, it
 * removes the order whose id matches orderId from the fragment's list and refreshes the adapter.
 */
package com.rennonix.fragment;

import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class StordeDeleteOrderCallback implements ResultCallback {

    StordeDeleteOrderCallback(StordeFragment fragment, String orderId) {
        this.fragment = fragment;
        // The id is stored when the request is made, so the match is by id rather than by list
        // position.
        this.orderId = orderId;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        if (Integer.parseInt(result.getRes()) == 0) {
            for (int i = 0; i < fragment.orders.size(); i++) {
                Order order = fragment.orders.get(i);
                if (order.getOrderId().equals(orderId)) {
                    fragment.orders.remove(i);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private final StordeFragment fragment;
    private final String orderId;

}
