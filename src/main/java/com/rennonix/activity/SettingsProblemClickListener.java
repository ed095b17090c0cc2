/*
 * Click handling for SettingsProblemActivity: after the base ClickHandler's onClick runs, the view
 * with id back closes the activity, and other ids do nothing.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class SettingsProblemClickListener extends ClickHandler {

    final SettingsProblemActivity activity;

    SettingsProblemClickListener(SettingsProblemActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
        }
    }
}
