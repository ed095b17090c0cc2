/*
 * Handler that deletes one label from a UserEditActivity label list and posts the remaining labels
 * back to the server. msg.what names the label layout and msg.obj carries the label text; each
 * case removes matching entries, joins the rest with UserEditActivity.joinLabels and calls
 * postUserField with that list's field id and flag. The no-argument Handler runs on the
 * constructing thread's looper.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.R;
import com.rennonix.fragment.UserLabelFragment;

import java.util.HashMap;

final class UserEditLabelHandler extends Handler {
    final UserEditActivity activity;

    UserEditLabelHandler(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int i;
        super.handleMessage(msg);
        String removeText = (String) msg.obj;
        HashMap<String, String> params = new HashMap<>();
        switch (msg.what) {
            // Grade labels go out as field 14 with flag 0, subject labels as field 15 with flag 8,
            // and teaching-scope labels as field 6 with flag 1.
            case R.id.layout_user_grade2:
                for (i = 0; i < this.activity.gradeLabels.size(); i++) {
                    if (this.activity.gradeLabels.get(i).getLabel().equals(removeText)) {
                        this.activity.gradeLabels.remove(i);
                    }
                }
                // The joined text of the labels that remain, not the removed label, becomes the
                // data value.
                removeText = UserEditActivity.joinLabels(this.activity.gradeLabels);
                params.put("fieldid", "14");
                params.put("data", removeText);
                UserEditActivity.postUserField(this.activity, params, 0);
                return;
            case R.id.layout_user_subject2:
                for (i = 0; i < this.activity.subjectLabels.size(); i++) {
                    if (this.activity.subjectLabels.get(i).getLabel().equals(removeText)) {
                        this.activity.subjectLabels.remove(i);
                    }
                }
                removeText = UserEditActivity.joinLabels(this.activity.subjectLabels);
                params.put("fieldid", "15");
                params.put("data", removeText);
                UserEditActivity.postUserField(this.activity, params, 8);
                return;
            case R.id.layout_user_label_teaching_scope:
                for (i = 0; i < this.activity.scopeLabels.size(); i++) {
                    if (this.activity.scopeLabels.get(i).getLabel().equals(removeText)) {
                        this.activity.scopeLabels.remove(i);
                    }
                }
                removeText = UserEditActivity.joinLabels(this.activity.scopeLabels);
                params.put("fieldid", "6");
                params.put("data", removeText);
                UserEditActivity.postUserField(this.activity, params, 1);
                return;
            // An unknown what value returns before anything is posted.
            default:
                return;
        }
    }
}
