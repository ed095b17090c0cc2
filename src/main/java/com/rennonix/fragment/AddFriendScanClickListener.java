/*
 * Click handler that launches the zbar CaptureActivity from AddFriendMainFragment, using the
 * fragment's context for the Intent and the fragment to start it.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;

import com.zbar.lib.CaptureActivity;

final class AddFriendScanClickListener implements View.OnClickListener {

    AddFriendScanClickListener(AddFriendMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CaptureActivity.class);
        fragment.startActivity(intent);
    }

    private final AddFriendMainFragment fragment;

}
