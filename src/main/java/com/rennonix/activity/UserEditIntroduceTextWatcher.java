/*
 * After each edit, updates the introduction screen's counter to show how many of 240 characters
 * remain.
 */
package com.rennonix.activity;

import android.text.Editable;

import com.rennonix.listener.SimpleTextWatcher;

final class UserEditIntroduceTextWatcher extends SimpleTextWatcher
{
    final UserEditIntroduceActivity activity;

    UserEditIntroduceTextWatcher(UserEditIntroduceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        super.afterTextChanged(editable);
        // Remaining characters out of 240
        int i = 240 - activity.introduceInput.getText().toString().length();
        // The counter can go negative: text of 250 characters shows -10, followed by the suffix.
        activity.wordCountView.setText((new StringBuilder(String.valueOf(i))).append("/字").toString());
    }
}
