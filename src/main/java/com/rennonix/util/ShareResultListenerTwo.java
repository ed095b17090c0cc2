/*
 * Reports shareToWechat results to the host's handler with the same codes as ShareResultListener,
 * 1 complete, 2 cancel, 0 error, so the handler cannot tell which share method started the
 * operation.
 */
package com.rennonix.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultListenerTwo implements PlatformActionListener {
    final ShareHelper host;

    ShareResultListenerTwo(ShareHelper host) {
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
