/*
 * Handles the web view screen's clicks. The add-friend button opens a chat with a friend already
 * added, or asks the activity to send a friend request. Back returns the friend's id as a result
 * when hasResult is set.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.CicleFriendBean;

final class WebViewClickListener extends ClickHandler {
    final WebViewActivity activity;

    WebViewClickListener(WebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
            case R.id.add_friend_button:
                Intent intent;
                // When there is no bean, the add button does nothing.
                if (activity.bean != null) {
                    if (activity.bean.getIsAdded() == CicleFriendBean.IS_ADDED) {
                        intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("chatType", 0);
                        intent.putExtra("chatId", activity.bean.getWeiXiaoId());
                        activity.startActivity(intent);
                        // Finishing removes the web screen, so leaving the chat does not return
                        // here.
                        activity.finish();
                    } else {
                        activity.sendAddFriendRequest();
                    }
                }
                break;
            case R.id.back:
                // WebViewAddFriendCallback calls markHasResult after a successful add. This branch
                // reads the bean's id, so it needs bean to be set whenever hasResult is.
                if (activity.hasResult) {
                    Intent result = new Intent();
                    result.putExtra("id", activity.bean.getWeiXiaoId());
                    activity.setResult(-1, result);
                }
                activity.finish();
                break;
        }
    }
}
