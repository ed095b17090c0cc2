/*
 * Pull-to-refresh listener that empties the order list, updates the adapter and reloads page 1.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.d;

final class StordeRefreshListener implements d {

    StordeRefreshListener(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // -1 is not 0, so paging is allowed again until a page comes back empty.
        fragment.currentPosition = -1;
        fragment.orders.clear();
        fragment.adapter.notifyDataSetChanged();
        int page = 1;
        fragment.loadOrders(page);
    }

    private final StordeFragment fragment;

}
