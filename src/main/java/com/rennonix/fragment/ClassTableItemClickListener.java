/*
 * Reacts to taps on the class-table grid. A slot whose ClassTableTime has isClass 1 becomes the
 * fragment's classTable and goes to refreshHandler as message 8, the code ClassTableHandler also
 * uses. Any other slot stores the tapped day in timeString and opens popupDialog.
 */
package com.rennonix.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

final class ClassTableItemClickListener implements AdapterView.OnItemClickListener {

    private final ClassTableFragment fragment;

    ClassTableItemClickListener(ClassTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.tableSlots.get(position).getClassTableTime().getIsClass() == 1) {
            this.fragment.classTable = null;
            this.fragment.classTable = this.fragment.tableSlots.get(position);

            Message message = Message.obtain();
            message.what = 8;
            message.obj = this.fragment.tableSlots.get(position);
            this.fragment.refreshHandler.sendMessage(message);
        } else {
            // 7 columns per week row: the column is the day offset from the start date
            int pos = position % 7;
            String date = ClassTableFragment.formatRequestDate(this.fragment.calendar);
            String[] pieces = date.split("/");

            Calendar cal = Calendar.getInstance();
            cal.clear();
            // clear() first zeroes the time fields. The column is added to the day, and the
            // lenient Calendar carries any overflow: start day 30 of a 31-day month with column 3
            // gives day 33, which becomes day 2 of the next month.
            cal.set(Integer.parseInt(pieces[0]),
                    Integer.parseInt(pieces[1]) - 1,
                    pos + Integer.parseInt(pieces[2]));
            // MONTH is zero-based, so 1 is added back to match the year/month/day form parsed
            // above.
            this.fragment.timeString = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1)
                    + "/" + cal.get(Calendar.DATE);

            this.fragment.popupDialog.showAt(this.fragment.rootView);
        }
    }

}
