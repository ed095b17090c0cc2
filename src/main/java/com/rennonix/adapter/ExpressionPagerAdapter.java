/*
 * Pages through a list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, and destroyItem removes it again.
 * isViewFromObject therefore compares by identity.
 */
package com.rennonix.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ExpressionPagerAdapter(final List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(final View view, final int position,
            final Object object) {
        ((ViewPager) view).removeView(this.views.get(position));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(final View view, final int position) {
        ((ViewPager) view).addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
}
