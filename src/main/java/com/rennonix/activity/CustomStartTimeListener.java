/*
 * Shows the repeat options panel while the switch is checked and hides it otherwise, using
 * View.VISIBLE (0) and View.GONE (8).
 */
package com.rennonix.activity;

import android.widget.CompoundButton;

final class CustomStartTimeListener implements CompoundButton.OnCheckedChangeListener {
    final ClassTableDetailConstomEditActivity activity;

    CustomStartTimeListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.layoutRepeatOptions.setVisibility(0);
            // The start label is built from the trimmed class date text at the moment of checking,
            // followed by a fixed suffix character. A date changed later is not shown until the
            // switch is toggled again.
            activity.repeatStartText.setText((new StringBuilder(String.valueOf(activity.classDateText.getText().toString().trim()))).append("\u8D77").toString());
        } else {
            activity.layoutRepeatOptions.setVisibility(8);
        }
    }
}
