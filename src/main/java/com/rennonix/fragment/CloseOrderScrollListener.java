/*
 * Loads the next page of closed orders when the list comes to rest at its end.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

final class CloseOrderScrollListener implements AbsListView.OnScrollListener {

    private final CloseOrderFragment fragment;

    CloseOrderScrollListener(CloseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // This is true whenever the last item is visible. An empty list (0 + 0 == 0) also counts
        // as being at the end.
        this.fragment.isLoading = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState 0 is SCROLL_STATE_IDLE. A pendingPage of 0 means the last page came back
        // empty, so no further page is requested.
        if (this.fragment.isLoading && scrollState == 0 && this.fragment.pendingPage != 0) {
            this.fragment.page += 1;
            this.fragment.loadClosedOrders(this.fragment.page);
        }
    }

}
