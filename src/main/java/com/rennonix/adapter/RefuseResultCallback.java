/*
 * Handles the server reply to a refuse request that WeiXiaoTaskClickListener sends for a join
 * notice.
 */
package com.rennonix.adapter;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.widget.Button;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.RosterDao;

final class RefuseResultCallback implements ResultCallback
{
    final WeiXiaoTaskClickListener clickListener;

    private final Button button;

    RefuseResultCallback(final WeiXiaoTaskClickListener clickListener, Button button)
    {
        this.clickListener = clickListener;
        this.button = button;
    }

    @Override
    public final void onResult(Result result)
    {

        // The reply code arrives as a string, and parseInt throws on a non-numeric value. Only 0
        // counts as success.
        int res = Integer.parseInt(result.getRes());
        if (res == 0)
        {
            button.setOnClickListener(null);
            ContentValues values = new ContentValues();
            values.put("content_state", 2);
            // This sets content_state 2 on every row with this chat_id. On the next bind
            // ChatListAdapter then shows the refused label and removes both button listeners.
            String where = "chat_id = "
                    + DatabaseUtils.sqlEscapeString("" + clickListener.bean.getChat_id());
            RosterDao.updateContentRows(clickListener.adapter.activity.getContentResolver(), values, where);
        }
    }
}
