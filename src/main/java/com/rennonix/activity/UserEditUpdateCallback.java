/*
 * Handles a profile field update reply: a non-zero res shows the server's message in a dialog, and
 * in every case the info payload is passed to UserEditActivity.updateUserField with the flag given
 * at construction.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class UserEditUpdateCallback implements ResultCallback {
    final UserEditActivity activity;
    private final int flag;

    UserEditUpdateCallback(UserEditActivity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onResult(Result result) {
        if (Integer.parseInt(result.getRes()) != 0) {
            activity.showMessageDialog(result.getMsg());
        }
        UserEditActivity.updateUserField(activity, result.getInfo(), this.flag);
    }
}
