/*
 * Requests the next page of placed orders once the list stops scrolling with its last item in
 * view.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

final class OrderPlaceScrollListener implements AbsListView.OnScrollListener {

    private final OrderPlaceFragment fragment;

    OrderPlaceScrollListener(OrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // 判断是否下拉到底部
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            this.fragment.loading = true;
        } else {
            this.fragment.loading = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState 0 is SCROLL_STATE_IDLE. A currentPosition of 0 means the previous page came
        // back empty, so paging stops until OrderPlaceRefreshListener sets it to -1.
        if (this.fragment.loading && scrollState == 0) {
            if (this.fragment.currentPosition != 0) {
                this.fragment.page += 1;
                this.fragment.loadOrders(this.fragment.page);
            }
        }
    }
}
