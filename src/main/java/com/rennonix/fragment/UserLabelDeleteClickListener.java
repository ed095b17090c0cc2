/*
 * Click handler that asks for confirmation before a label is deleted. It picks the prompt text
 * from fragment.type (grade, subject or teaching scope), attaches UserLabelDeleteConfirmCallback
 * and shows labelDialog.
 */
package com.rennonix.fragment;

import android.view.View;

import com.rennonix.R;

final class UserLabelDeleteClickListener implements View.OnClickListener {

    UserLabelDeleteClickListener(UserLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // For any other type, the dialog keeps its previous message.
        switch (fragment.type) {
            case R.id.layout_user_grade2:
                fragment.labelDialog.setMessage("您确认删除此年级吗");
                break;
            case R.id.layout_user_subject2:
                fragment.labelDialog.setMessage("您确认删除此学科吗");
                break;
            case R.id.layout_user_label_teaching_scope:
                fragment.labelDialog.setMessage("您确认删除此范围吗");
                break;
        }
        fragment.labelDialog.setChoiceListener(new UserLabelDeleteConfirmCallback(this));
        fragment.labelDialog.show();
    }

    /**
     * Package-visible so the confirm callback can reach the fragment.
     */
    final UserLabelFragment fragment;

}
