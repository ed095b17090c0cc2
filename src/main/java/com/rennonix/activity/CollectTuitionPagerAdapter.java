/*
 * Feeds CollectTuitionActivity's pager straight from the activity's fragments list, so page count
 * and content follow that list. position must be a valid index into it, since get(position) throws
 * otherwise.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class CollectTuitionPagerAdapter extends FragmentStatePagerAdapter{
	
	final CollectTuitionActivity activity;

	public CollectTuitionPagerAdapter(final CollectTuitionActivity activity, final FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

}
