package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

/**
 * Keeps the notification count and the group count in step with the message provider.
 */
final class MessageTableObserver extends ContentObserver {
    final TheHomePageActivity activity;
    private TextView textView;
    private Uri uri;

    public MessageTableObserver(TheHomePageActivity activity, Uri uri, TextView textView) {
        super(new Handler());
        this.activity = activity;
        this.uri = uri;
        this.textView = textView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // The uri parameter shadows the field. A change on /msg_table counts rows with is_read
        // '1' and chat_type '52' into notifyCountView. Any other path counts group_id rows with
        // is_read '1' into this observer's textView.
        if (uri.getPath().equals("/msg_table")) {
            activity.queryCountWithColumns(uri, activity.notifyCountView, new String[]{"count(*)"}, "is_read = '1' and chat_type = '52'");
        } else {
            activity.queryCountWithColumns(uri, this.textView, new String[]{"count(group_id)"}, "is_read = '1'");
        }
    }
}
