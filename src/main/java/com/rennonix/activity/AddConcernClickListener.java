/*
 * Routes clicks from the add-concern screen to the owning AddConcernActivity, after ClickHandler's
 * own onClick has run. The title-bar left text closes the screen, detele_button submits the typed
 * phone number once it passes the pattern check, and the add button opens the contact list so a
 * number can be picked.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.RegexConstants;
import com.rennonix.listener.ClickHandler;

import java.util.regex.Pattern;

final class AddConcernClickListener extends ClickHandler {
    final AddConcernActivity activity;

    AddConcernClickListener(AddConcernActivity addconcernactivity, Context context) {
        super(context);
        activity = addconcernactivity;
    }

    @Override
    public final void onClick(View view) {
        // ClickHandler's handling runs before the switch on the view id, so it applies to every
        // click, including ids the switch does not list.
        super.onClick(view);
        switch (view.getId()) {
        case R.id.titlebar_left_text:
            activity.finish();
            break;
        case R.id.detele_button:
            String s = activity.phoneInput.getText().toString().trim();
            // The whole trimmed input must match the pattern in RegexConstants.PHONE, so
            // partial matches fail. On a mismatch a message dialog is shown and nothing is added.
            if (Pattern.compile(RegexConstants.PHONE).matcher(s).matches()) {
                activity.submitRecommend();
            } else {
                activity.showMessageDialog("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
            }
            break;
        case R.id.add_button:
            Intent intent = new Intent(activity, ContactsListActivity.class);
            intent.putExtra("type", 1);
            // Started for a result with request code 0, so the activity must handle code 0 when
            // the contact list returns.
            activity.startActivityForResult(intent, 0);
            break;
        }
    }
}
