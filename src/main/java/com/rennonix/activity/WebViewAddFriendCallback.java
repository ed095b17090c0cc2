/*
 * Completes an add-friend request from the web view screen. On res "0" it records the friend and a
 * new-friend message through IMDBMannger and sends a friend notify packet when xxService is bound.
 * It then turns the add button into a start-chat button. On res "1" it shows the server message as
 * a toast. Every outcome dismisses the loading dialog.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class WebViewAddFriendCallback implements ResultCallback {
    final WebViewActivity activity;

    WebViewAddFriendCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        if (result.getRes().equals("0")) {
            UserSession userSession = UserSession.loadSession(activity);
            // This is the session user's own id, and it selects that user's IMDBMannger instance.
            String friendId = userSession.user.getUserid();
            IMDBMannger imdb = IMDBMannger.getInstance(activity, friendId);
            imdb.insertOneFriend(activity.bean);
            imdb.addNewFriendInsertMessage(activity.bean.getWeiXiaoId(),
                    activity.bean.getNickName());
            IQFriendAndGroup addFriend = NotifyPacketFactory
                    .createNotifyPacket(activity, activity.bean.getWeiXiaoId(),
                            "friend");
            // xxService is null when the service is not bound, and then the notify packet is not
            // sent.
            if (activity.xxService != null) {
                activity.xxService.sendPacket(addFriend);
            }
            activity.addFriendButton.setText("发起聊天");
            // Once the bean is marked added, WebViewClickListener opens a chat on the next tap
            // instead of sending the request again.
            activity.bean.setIsAdded(CicleFriendBean.IS_ADDED);
            activity.addFriendButton.setOnClickListener(activity.clickListener);
            activity.markHasResult();
        }
        if (result.getRes().equals("1")) {
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
                    .show();
        }
        activity.loadingDialog.dismiss();
    }
}
