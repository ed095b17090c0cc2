/*
 * Content observer that, on any change to the observed data, has the home activity refresh the
 * unread-message badge in the TextView given at construction. Its Handler is bound to the
 * constructing thread's looper, so onChange runs on that thread.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

final class MessageCountObserver extends ContentObserver {
    final TheHomePageActivity activity;
    private TextView textView;
    private Uri uri;

    public MessageCountObserver(TheHomePageActivity activity, Uri uri, TextView textView) {
        super(new Handler());
        this.activity = activity;
        this.uri = uri;
        this.textView = textView;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.setUnreadMessageBadge(this.textView);
    }
}
