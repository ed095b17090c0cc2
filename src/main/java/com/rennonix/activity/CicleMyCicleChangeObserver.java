/*
 * Reloads the user's group list from imdbManager whenever the observed content changes, refills
 * myCicles in place and tells groupAdapter to redraw.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.rennonix.model.CicleBean;

import java.util.List;

final class CicleMyCicleChangeObserver extends ContentObserver {
	final CicleMyCicleActivity activity;
	private Uri notifyUri;

	public CicleMyCicleChangeObserver(
			CicleMyCicleActivity activity,
			Uri notifyUri) {
		// new Handler() binds to the looper of the constructing thread, so onChange runs on that
		// thread and touches the adapter there.
		super(new Handler());
		this.activity = activity;
		this.notifyUri = notifyUri;
	}

	@Override
	public final void onChange(boolean selfChange, Uri uri) {
		super.onChange(selfChange, uri);
		List<CicleBean> myCicleList = this.activity.imdbManager.getMyCicleList();
		this.activity.myCicles.clear();
		this.activity.myCicles.addAll(myCicleList);
		this.activity.groupAdapter.notifyDataSetChanged();
	}
}
