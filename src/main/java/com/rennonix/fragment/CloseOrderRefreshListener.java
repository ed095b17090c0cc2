/*
 * Resets CloseOrderFragment when a() runs. pendingPage becomes -1 so paging is not blocked,
 * orderList is emptied and shown empty, and page 1 is requested.
 */
package com.rennonix.fragment;

final class CloseOrderRefreshListener implements com.steven.pulltorefresh.d {

    private final CloseOrderFragment fragment;

    CloseOrderRefreshListener(CloseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        this.fragment.pendingPage = -1;
        this.fragment.orderList.clear();
        this.fragment.orderAdapter.notifyDataSetChanged();
        this.fragment.loadClosedOrders(1);
    }

}
