/*
 * Opens the tapped placed order according to its orderType. Type 1 goes to openOrderDetail and
 * type 2 to openCourseDetail, both with the tag "1". Other types do nothing.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.util.OrderNavigator;

final class OrderPlaceItemClickListener implements AdapterView.OnItemClickListener {

    private final OrderPlaceFragment fragment;

    OrderPlaceItemClickListener(OrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the notice header, which takes no clicks. Position 1 maps to orders.get(0).
        Order order = this.fragment.orders.get(position - 1);
        // Integer.parseInt is used here, so a non-numeric orderType throws out of the click
        // handler.
        int type = Integer.parseInt(order.getOrderType());
        if (type == 1) {
            OrderNavigator.openOrderDetail(this.fragment.getActivity(), order, "1");
        } else if (type == 2) {
            OrderNavigator.openCourseDetail(this.fragment.getActivity(), order, "1");
        }
    }

}
