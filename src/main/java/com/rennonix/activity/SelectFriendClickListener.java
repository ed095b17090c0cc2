/*
 * Handles the back and confirm buttons of SelectFriendActivity. Confirm returns the selection to
 * the caller with RESULT_OK inside a Bundle under the data key. It sends marks or circleMarks
 * depending on dataType, and shows a toast while staying open when marks is empty.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class SelectFriendClickListener extends ClickHandler {

    final SelectFriendActivity activity;

    SelectFriendClickListener(SelectFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choice_back:
                activity.finish();
                break;
            case R.id.title_botton:
                boolean isSelected = (activity.marks.size() > 0);
                if (isSelected) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (activity.dataType == 0) {
                        // dataType 0 sends the friend marks, and any other value sends
                        // circleMarks.
                        bundle.putSerializable("data", activity.marks);
                    } else {
                        bundle.putSerializable("data", activity.circleMarks);
                    }
                    // The caller finds the selection by reading the Bundle extra named bundle,
                    // then its data entry.
                    intent.putExtra("bundle", bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "未选择任何好友", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
