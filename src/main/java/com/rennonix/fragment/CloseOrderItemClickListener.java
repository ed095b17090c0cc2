/*
 * Opens a tapped closed order according to its orderType. Type 1 goes to openOrderDetail and type
 * 2 to openCourseDetail, both with the tag "6".
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.util.OrderNavigator;

final class CloseOrderItemClickListener implements AdapterView.OnItemClickListener {

    private final CloseOrderFragment fragment;

    CloseOrderItemClickListener(CloseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order order = this.fragment.orderList.get(position);

        // Any other type matches no case, so the tap does nothing. A non-numeric orderType throws
        // NumberFormatException.
        switch (Integer.parseInt(order.getOrderType())) {

            case 1:
                OrderNavigator.openOrderDetail(this.fragment.getActivity(), order, "6");
                break;

            case 2:
                OrderNavigator.openCourseDetail(this.fragment.getActivity(), order, "6");
                break;
        }
    }

}
