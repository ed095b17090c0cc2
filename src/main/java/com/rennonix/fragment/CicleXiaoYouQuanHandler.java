/*
 * Handler that refreshes the feed adapter of CicleXiaoYouQuanFragment for message codes 119 and
 * 34; code 34 also calls refreshListView.d().
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

final class CicleXiaoYouQuanHandler extends Handler {

    CicleXiaoYouQuanHandler(CicleXiaoYouQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 119 refreshes only when dynamicList is non-null and non-empty.
        if (msg.what == 119) {
            if (fragment.dynamicList != null && fragment.dynamicList.size() > 0) {
                fragment.dynamicAdapter.notifyDataSetChanged();
            }
        }
        if (msg.what == 34) {
            fragment.dynamicAdapter.notifyDataSetChanged();
            fragment.refreshListView.d();
        }
    }

    private final CicleXiaoYouQuanFragment fragment;
}
