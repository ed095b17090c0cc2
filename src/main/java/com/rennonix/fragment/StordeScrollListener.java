/*
 * Scroll listener that pages the order list. loading notes whether the last row is visible, and
 * when scrolling stops there the next page is requested.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

final class StordeScrollListener implements AbsListView.OnScrollListener {

    StordeScrollListener(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.loading = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only idle state 0 triggers a load; a currentPosition of 0 means the last page was empty,
        // which ends paging.
        if (fragment.loading && scrollState == 0 && fragment.currentPosition != 0) {
            fragment.page++;
            fragment.loadOrders(fragment.page);
        }
    }

    private final StordeFragment fragment;

}
