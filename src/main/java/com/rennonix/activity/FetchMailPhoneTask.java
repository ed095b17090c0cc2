package com.rennonix.activity;

import android.os.Message;

final class FetchMailPhoneTask implements Runnable {
    final AddFriendPhoneActivity activity;

    FetchMailPhoneTask(final AddFriendPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The result must be stored before 153 is sent, because the handler reads queryWords
        // from the activity.
        activity.queryWords = activity.messageDb.getMailPhoneNumString();
        // The book is stored (state 0) before the upload, so the states pushed (70/71) before TN207
        // answers find their rows; the insert on the answer leaves those rows as they are.
        activity.messageDb.insertMailListToDB();
        final Message msg = Message.obtain();
        msg.what = 153;
        activity.uiHandler.sendMessage(msg);
    }
}
