/*
 * Pages through a LinkedList of ClassTableFragment objects using a state-saving pager adapter,
 * which can destroy fragments that are off screen and rebuild them later. getItemPosition returns
 * POSITION_NONE (-2) for every page, so each notifyDataSetChanged recreates all pages from the
 * current list.
 */
package com.rennonix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rennonix.fragment.ClassTableFragment;

import java.util.LinkedList;

public class ClassTablePageAdapter extends FragmentStatePagerAdapter {
    private LinkedList<ClassTableFragment> fragments;

    public ClassTablePageAdapter(final FragmentManager fm,
            final LinkedList<ClassTableFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int index) {
        // LinkedList.get walks the list, so each lookup takes time in proportion to the index.
        return this.fragments.get(index);
    }

    @Override
    public int getItemPosition(final Object object) {
        return -2;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return "课表" + position;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        return super.instantiateItem(container, position);
    }
}
