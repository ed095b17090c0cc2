/*
 * Feeds the AffirmAowActivity pager from the activity's pageFragments list. The list is read on
 * every call, so the page count and the fragment at each position follow its current contents, and
 * an index outside the list throws from List.get.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class AffirmAowPagerAdapter extends FragmentPagerAdapter {
    final AffirmAowActivity activity;

    public AffirmAowPagerAdapter(final AffirmAowActivity activity, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.pageFragments.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return activity.pageFragments.get(position);
    }
}
