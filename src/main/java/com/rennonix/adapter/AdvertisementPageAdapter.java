/*
 * Pages through the list of AdvertisementFragment objects passed in at construction. The adapter
 * keeps that list reference rather than a copy, so later changes to the list show up after
 * notifyDataSetChanged is called.
 */
package com.rennonix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.fragment.AdvertisementFragment;

import java.util.List;

public class AdvertisementPageAdapter extends FragmentPagerAdapter {
    private List<AdvertisementFragment> fragments;

    public AdvertisementPageAdapter(final FragmentManager fm, final List<AdvertisementFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }
}
