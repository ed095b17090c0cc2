/*
 * Item click handler for the order list. Order type 1 opens order detail and type 2 opens course
 * detail, both with "2" as the third argument; other types do nothing.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.util.OrderNavigator;

final class StordeItemClickListener implements AdapterView.OnItemClickListener {

    StordeItemClickListener(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order order = fragment.orders.get(position);
        // getOrderType must be numeric; parseInt throws otherwise.
        int type = Integer.parseInt(order.getOrderType());
        if (type == 1) {
            OrderNavigator.openOrderDetail(fragment.getActivity(), order, "2");
        } else if (type == 2) {
            OrderNavigator.openCourseDetail(fragment.getActivity(), order, "2");
        }
    }

    private final StordeFragment fragment;

}
