/*
 * Loads all stored dynamic rows from the roster provider into ArticelToChat objects on a
 * background thread. It then replaces each publisher id with a display name: the friend's nickname
 * when RosterDao finds one, otherwise the literal 我. If any rows were found, it swaps them into
 * the activity's articles list and sends message 1 so ShareArticleHandler refreshes the adapter.
 * With no rows, the existing list and view are left as they are.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;

import com.rennonix.model.ArticelToChat;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.util.RosterDao;

import java.util.ArrayList;
import java.util.List;

final class ShareArticleLoadRunnable implements Runnable {

    final ShareArticleActivity activity;

    ShareArticleLoadRunnable(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ContentResolver cr = activity.contentResolver;
        List<ArticelToChat> articlesAll = new ArrayList<ArticelToChat>();
        // An empty selection with no arguments matches every row, and a null sort order uses the
        // provider's default.
        Cursor cursor = cr.query(RosterProviderPk.DYNAMIC_URI, new String[]{"dynamic_time",
                "dynamic_content", "dynamic_is_favorite", "dynamic_url", "publisher_id", "dynamic_id",
                "dynamic_url_icon"}, "", new String[]{}, null);
        Log.i("OperationDatabase", "cursor-->" + cursor.getCount());
        String dynamic_time, dynamic_content, dynamic_is_favorite, dynamic_url, publisher_id, dynamic_url_icon;
        while (cursor.moveToNext()) {
            ArticelToChat articelToChat = new ArticelToChat();
            dynamic_time = cursor.getString(cursor.getColumnIndex("dynamic_time"));
            articelToChat.setDynamic_time(dynamic_time);
            dynamic_content = cursor.getString(cursor.getColumnIndex("dynamic_content"));
            articelToChat.setDynamic_content(dynamic_content);
            dynamic_is_favorite = cursor.getString(cursor.getColumnIndex("dynamic_is_favorite"));
            articelToChat.setDynamic_is_favorite(dynamic_is_favorite);
            dynamic_url = cursor.getString(cursor.getColumnIndex("dynamic_url"));
            articelToChat.setDynamic_url(dynamic_url);
            publisher_id = cursor.getString(cursor.getColumnIndex("publisher_id"));
            articelToChat.setPublisher_id(publisher_id);
            dynamic_url_icon = cursor.getString(cursor.getColumnIndex("dynamic_url_icon"));
            Log.i("OperationDatabase-->", "content_id-->" + dynamic_url_icon);
            // The dynamic_url_icon column is stored through setDynamic_content_icon, so column and
            // field names differ.
            articelToChat.setDynamic_content_icon(dynamic_url_icon);
            articlesAll.add(articelToChat);
        }
        // A second pass, run after all rows are read, makes one RosterDao lookup per article. For
        // example, a publisher id with no friend row ends up as 我.
        for (int i = 0; i < articlesAll.size(); i++) {
            ArticelToChat articelToChat = articlesAll.get(i);
            CicleFriendBean friend = RosterDao.queryFriendByWeixiaoId(cr, articelToChat
                    .getPublisher_id());
            // Publisher ids are overwritten in place, so after this loop the field holds a display
            // name, not an id.
            if (friend == null) {
                articelToChat.setPublisher_id("我");
            } else {
                articelToChat.setPublisher_id(friend.getNickName());
            }
        }

        cursor.close();

        // articles is cleared and refilled from this worker thread; the message only tells the
        // adapter to redraw.
        if (articlesAll.size() != 0) {
            activity.articles.clear();
            activity.articles.addAll(articlesAll);
            activity.handler.sendEmptyMessage(1);
        }
    }
}
