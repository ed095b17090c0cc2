/*
 * Handler that, on any message, calls PullToRefreshLayout.access$4000 with 5 and then hides the
 * layout; the message contents are not read.
 */
package com.rennonix.view;

import android.os.Handler;
import android.os.Message;

final class PullLoadStopHandler extends Handler {
    final PullToRefreshLayout layout;

    PullLoadStopHandler(PullToRefreshLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void handleMessage(Message message)
    {
        PullToRefreshLayout.access$4000(layout, 5);
        layout.hide();
    }
}
