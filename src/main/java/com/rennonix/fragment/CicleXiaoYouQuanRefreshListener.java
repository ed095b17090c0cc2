/*
 * Pull-to-refresh listener that requests the feed from the fragment. It passes the second element
 * of getTimeRange(dynamicList) as both time arguments and wraps itself in a
 * RefreshDynamicCallback.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.d;

final class CicleXiaoYouQuanRefreshListener implements d {

    CicleXiaoYouQuanRefreshListener(CicleXiaoYouQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        String[] temp = CicleXiaoYouQuanFragment.getTimeRange(fragment.dynamicList);
        // getTimeRange must return at least two elements, or temp[1] throws.
        String beginTime = temp[1];
        CicleXiaoYouQuanFragment.requestDynamicList(fragment.context, new RefreshDynamicCallback(this), 2,
                beginTime, beginTime, 1, fragment.user);

    }

    final CicleXiaoYouQuanFragment fragment;

}
