/*
 * Listener for a ViewPager that moves the highlighted indicator dot of an ActivitysView to the
 * selected page; scroll callbacks are left empty.
 */
package com.rennonix.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.rennonix.R;

final class ActivitysPageListener implements OnPageChangeListener {

	final ActivitysView view;

    ActivitysPageListener(ActivitysView activitysView)
    {
      this.view = activitysView;
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public final void onPageSelected(int position)
    {
      // 旧的指示点恢复为未选中的图片，新的指示点显示选中的图片
      this.view.firstIndicator.setImageResource(R.drawable.dot_normal);
      // firstIndicator holds the currently highlighted dot, so it must be set before the first
      // selection, and position must index into indicators.
      this.view.firstIndicator = this.view.indicators[position];
      this.view.currentIndex = position;
      this.view.firstIndicator.setImageResource(R.drawable.dot_selected);
    }
}
