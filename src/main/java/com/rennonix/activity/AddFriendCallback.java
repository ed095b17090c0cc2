/*
 * Handles the server reply to a friend-list request for AddFriendActivity. On result code "0" with
 * a non-empty list, it lets the activity mark friends already added and posts the list as message
 * 1. An empty list or any other code posts message 3 instead.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;

/**
 * 刷新页面
 */
final class AddFriendCallback implements ResultCallback {

    final AddFriendActivity activity;

    AddFriendCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        Message msg;
        if (result.getRes().equals("0")) {
            List<CicleFriendBean> recoFriends = SocialJsonParser.parseFriendList(result.getInfo());
            if (recoFriends.size() > 0) {
                // Marking runs before the message is posted, so the handler receives the list
                // already flagged.
                activity.markAddedFriends(recoFriends);
                msg = Message.obtain();
                msg.what = 1;
                msg.obj = recoFriends;
                activity.handler.sendMessage(msg);
            } else {
                msg = Message.obtain();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            }
        } else {
            msg = Message.obtain();
            msg.what = 3;
            activity.handler.sendMessage(msg);
        }
        // Reached on both branches, after the message has been queued.
        activity.progressDialog.dismiss();
    }
}
