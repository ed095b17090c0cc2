/*
 * Handler that adds nothing to the base class; each message reaches Handler.handleMessage
 * unchanged.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

final class EmptyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
