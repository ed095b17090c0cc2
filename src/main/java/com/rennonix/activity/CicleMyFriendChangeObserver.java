/*
 * Watches a content URI and, on any change, has CicleMyFriendActivity reload its friends through
 * refreshFriends. onChange runs on the looper of the thread that built the observer.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class CicleMyFriendChangeObserver extends ContentObserver {
	final CicleMyFriendActivity activity;
	private Uri notifyUri;

	public CicleMyFriendChangeObserver(
			CicleMyFriendActivity activity, Uri notifyUri) {
		super(new Handler());
		this.activity = activity;
		this.notifyUri = notifyUri;
	}

	@Override
	public final void onChange(boolean selfChange, Uri uri) {
		super.onChange(selfChange, uri);
		this.activity.refreshFriends();
	}
}
