/*
 * Forwards ShareSDK's result callbacks to the host helper's handler as empty messages, 1 for
 * completion, 2 for cancel and 0 for error, dropping the platform, action and result data.
 */
package com.rennonix.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener {
    final ShareHelper host;

    ShareResultListener(ShareHelper host) {
        this.host = host;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        host.handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        host.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        host.handler.sendEmptyMessage(0);
    }
}
