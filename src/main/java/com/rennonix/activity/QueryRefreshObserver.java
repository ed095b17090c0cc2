/*
 * Content observer that re-runs the activity's queryCount with the uri, TextView and key fixed at
 * construction each time the observed content changes. The no-argument Handler delivers onChange
 * on the looper of the thread that built the observer.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

final class QueryRefreshObserver extends ContentObserver {
    final TheHomePageActivity activity;
    private String key;
    private TextView textView;
    private Uri uri;

    public QueryRefreshObserver(TheHomePageActivity activity, Uri uri, TextView textView, String key) {
        super(new Handler());
        this.activity = activity;
        this.uri = uri;
        this.textView = textView;
        this.key = key;
    }

    @Override
    public final void onChange(boolean selfChange) {
        activity.queryCount(this.uri, this.textView, this.key);
    }
}
