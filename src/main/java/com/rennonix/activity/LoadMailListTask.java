/*
 * Reloads the activity's phoneFriends from messageDb and only then posts message 136 to uiHandler,
 * so the handler sees the new list. When messageDb is null, nothing is loaded or sent.
 */
package com.rennonix.activity;

import android.os.Message;

final class LoadMailListTask implements Runnable {
    final AddFriendPhoneActivity activity;

    LoadMailListTask(final AddFriendPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.messageDb != null) {
            if (activity.phoneFriends != null) {
                activity.phoneFriends = null;
            }
            activity.phoneFriends = activity.messageDb.getMailListToDB();
            final Message msg = Message.obtain();
            msg.what = 136;
            activity.uiHandler.sendMessage(msg);
        }
    }
}
