/*
 * Looks up the share target's icon away from the handler and posts it to the activity's handler.
 * When shareType is 1, it reads user_icon from the roster provider's user rows whose weixiao_id
 * equals shareId, giving null if none match. Otherwise, it asks IMDBMannger for the icon URLs of
 * that circle's friends.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Message;
import android.util.Log;

import com.rennonix.imdb.IMDBMannger;
import com.rennonix.provider.RosterProviderPk;

import java.util.List;

final class ShareArticleIconRunnable implements Runnable {

    final ShareArticleActivity activity;

    ShareArticleIconRunnable(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();
        if (activity.shareType == 1) {
            ContentResolver cr = activity.contentResolver;
            String id = activity.shareId;
            String iconUrl = null;
            String selection = "weixiao_id = ?";
            Log.i("OperationDatabase", "id--->" + id);
            Cursor cursor = cr.query(RosterProviderPk.USER_URI, new String[]{"user_icon"}, selection,
                    new String[]{String.valueOf(id)}, null);
            Log.i("OperationDatabase", "cursor-->" + cursor.getCount());
            if (cursor != null) {
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    iconUrl = cursor.getString(cursor.getColumnIndex("user_icon"));
                }
            }
            cursor.close();
            msg.obj = iconUrl;
            msg.what = 0;
        } else {
            IMDBMannger manager = IMDBMannger.getInstance(activity, activity.user.getUserid());
            List<String> imageUrls = manager.selectCicleFriendIcon(activity.shareId);
            // what is not set on this path, so it keeps the obtained message's default 0, which
            // ShareArticleHandler treats as the icon message.
            msg.obj = imageUrls;
        }
        activity.handler.sendMessage(msg);
    }
}
