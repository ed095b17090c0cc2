/*
 * Scroll listener that pages AowFragment. onScroll records whether the last row is visible, and
 * onScrollStateChanged loads the next page when scrolling stops there.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

final class AowScrollListener implements AbsListView.OnScrollListener {

    AowScrollListener(AowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.isLoading = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is SCROLL_STATE_IDLE; a lastPosition of 0 means the previous page was
        // empty, so no further page is requested.
        if (fragment.isLoading && scrollState == 0 && fragment.lastPosition != 0) {
            fragment.page++;
            fragment.loadData();
        }
    }

    private final AowFragment fragment;
}
