/*
 * Click handler that starts AddFriendPhoneActivity, building the Intent from the fragment's
 * context field and launching it through the fragment's own startActivity.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.AddFriendPhoneActivity;

final class AddFriendPhoneClickListener implements View.OnClickListener {

    AddFriendPhoneClickListener(AddFriendMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(fragment.context, AddFriendPhoneActivity.class);
        fragment.startActivity(in);
    }

    private final AddFriendMainFragment fragment;

}
