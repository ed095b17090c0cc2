/*
 * Resets OrderPlaceFragment when a() runs. currentPosition becomes -1 so scrolling can page again,
 * orders is cleared and shown empty, and page 1 is loaded.
 */
package com.rennonix.fragment;

final class OrderPlaceRefreshListener implements com.steven.pulltorefresh.d {

    private final OrderPlaceFragment fragment;

    OrderPlaceRefreshListener(OrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        this.fragment.currentPosition = (-1);
        this.fragment.orders.clear();
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadOrders(1);
    }

}
