/*
 * Supplies the WelcomeActivity pager from the activity's fragments list. The list is read on every
 * call, so the count and each page follow its current contents.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class WelcomePagerAdapter extends FragmentPagerAdapter {
    final WelcomeActivity activity;

    public WelcomePagerAdapter(final WelcomeActivity activity, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return activity.fragments.get(position);
    }
}
