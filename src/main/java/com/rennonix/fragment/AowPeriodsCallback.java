/*
 * Callback for a page of periods that always dismisses the loading dialog and calls
 * refreshListView.d(). When the code is 0 it also parses info as a Period list, appends it to the
 * fragment's periods and refreshes the adapter.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Period;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class AowPeriodsCallback implements ResultCallback {

    AowPeriodsCallback(AowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        int res = Integer.parseInt(result.getRes());
        if (res == 0) {
            List<Period> items = JSON.parseArray(result.getInfo(), Period.class);
            // lastPosition records the size of this page; AowScrollListener stops paging once a
            // page comes back empty and lastPosition is 0.
            fragment.lastPosition = items.size();
            fragment.periods.addAll(items);
            fragment.refreshListView.d();
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.refreshListView.d();
        }
    }

    private final AowFragment fragment;
}
