/*
 * Pull-to-refresh listener that resets AowFragment to page 1: it clears periods and lastPosition,
 * updates the adapter, then reloads.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.d;

final class AowRefreshListener implements d {

    AowRefreshListener(AowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // -1 differs from 0, so the scroll listener allows paging again after a refresh.
        fragment.lastPosition = -1;
        fragment.periods.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        fragment.loadData();
    }

    private final AowFragment fragment;

}
