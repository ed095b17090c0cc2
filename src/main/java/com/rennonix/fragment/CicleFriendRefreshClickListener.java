/*
 * Click handler that asks CicleFriendFragment to refresh by posting a message to its handler, with
 * the fragment's static requestCode as the message's what.
 */
package com.rennonix.fragment;

import android.os.Message;
import android.view.View;

final class CicleFriendRefreshClickListener implements View.OnClickListener {

    CicleFriendRefreshClickListener(CicleFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = CicleFriendFragment.requestCode;
        fragment.handler.sendMessage(msg);
    }

    private final CicleFriendFragment fragment;

}
