package com.rennonix.activity;

import android.widget.CompoundButton;

/**
 * Shows the one-key weekly scheduling panel while checked and hides it otherwise; 0 is
 * View.VISIBLE and 8 is View.GONE.
 */
final class OneKeyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClassTableDetailEditActivity activity;

    OneKeyToggleListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.oneKeyCreateLayout.setVisibility(0);
            // The hint copies the trimmed date only at toggle time; a later date pick leaves it
            // unchanged.
            activity.hintText.setText((new StringBuilder(String.valueOf(activity.dateText.getText().toString().trim()))).append("\u8D77").toString());
        } else {
            activity.oneKeyCreateLayout.setVisibility(8);
        }
    }
}
