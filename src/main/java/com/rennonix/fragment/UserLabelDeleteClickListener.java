package com.rennonix.fragment;

import android.view.View;

final class UserLabelDeleteClickListener implements View.OnClickListener {

    UserLabelDeleteClickListener(UserLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The message depends on fragment.type. Other types keep whatever message the dialog
        // already had.
        switch (fragment.type) {
            case 2131100338:
                fragment.labelDialog.setMessage("您确认删除此年级吗");
                break;
            case 2131100340:
                fragment.labelDialog.setMessage("您确认删除此学科吗");
                break;
            case 2131100342:
                fragment.labelDialog.setMessage("您确认删除此范围吗");
                break;
        }
        // A fresh confirm callback is attached on each click, before showing.
        fragment.labelDialog.setChoiceListener(new UserLabelDeleteConfirmCallback(this));
        fragment.labelDialog.show();
    }

    final UserLabelFragment fragment;

}
