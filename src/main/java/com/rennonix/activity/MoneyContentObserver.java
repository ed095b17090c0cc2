/*
 * Recounts the money screen's totals whenever the observed content changes; new Handler() delivers
 * each onChange on the looper of the thread that built the observer.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class MoneyContentObserver extends ContentObserver {
	private Uri uri;

	public MoneyContentObserver(MoneyActivity activity, Uri uri) {
		super(new Handler());
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onChange(boolean selfChange, Uri uri) {
		super.onChange(selfChange, uri);
		activity.updateCounts();
	}

	final MoneyActivity activity;
}
