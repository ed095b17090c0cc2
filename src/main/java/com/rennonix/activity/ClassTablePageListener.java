/*
 * Keeps the class table's week pager endless and keeps its header in step with the selected page.
 * On each selection it shows the page's year and month and adds a page at whichever end was
 * reached. If the page has a first class, it shows the header and sends that class to
 * fragmentHandler as code 8; otherwise it shows the footer.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.fragment.ClassTableFragment;

import java.util.Date;

final class ClassTablePageListener
        implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ClassTableActivity activity;

    ClassTablePageListener(ClassTableActivity classtableactivity) {
        activity = classtableactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        Date date;
        long l = activity.fragments.get(i).getTimeMillis();
        date = new Date(l);
        // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1.
        activity.yearView.setText((new StringBuilder(String.valueOf(1900 + date
                .getYear()))).append("\u5E74").toString());
        activity.monthView.setText((new StringBuilder(
                String.valueOf(1 + date.getMonth()))).append("\u6708")
                .toString());
        if (i == -1 + activity.viewPager.getAdapter().getCount()) {
            // 0x240c8400 is 604,800,000 ms, which is seven days. The new last page is one week
            // after the current one, and the prepended first page below is one week before it.
            long l2 = activity.fragments.get(i)
                    .getTimeMillis() + 0x240c8400L;
            activity.fragments.add(new ClassTableFragment(l2,
                    activity.fragmentHandler, 0));
            activity.pageAdapter.notifyDataSetChanged();
        }
        if (i == 0) {
            long l1 = activity.fragments.get(i)
                    .getTimeMillis() - 0x240c8400L;
            activity.fragments.addFirst(new ClassTableFragment(l1,
                    activity.fragmentHandler, 0));
            activity.pageAdapter.notifyDataSetChanged();
            // Prepending shifts every index by one. Moving to i + 1 keeps the same page on screen,
            // and the lookup below uses i + 1 for the same reason.
            activity.viewPager.setCurrentItem(i + 1);
        }
        android.os.Message message = Message.obtain();
        message.what = 8;
        ClassTableFragment classtablefragment;
        classtablefragment = activity.fragments
                .get(i == 0 ? i + 1 : i);
        message.obj = classtablefragment.getFirstClassTable();
        if (message.obj != null) {
            ClassTableActivity.resetViewState(activity);
            activity.headerLayout.setVisibility(0);
            activity.footerLayout.setVisibility(8);
            activity.fragmentHandler.sendMessage(message);
        } else {
            activity.headerLayout.setVisibility(8);
            activity.footerLayout.setVisibility(0);
        }
    }

}
