/*
 * Opens WebViewActivity with a user detail title when a message avatar is tapped. It passes the
 * friend's home page URL and the bean itself when the message carries one.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.CicleFriendBean;

final class FriendDetailClickListener2 implements View.OnClickListener
{
    final ChatListAdapter adapter;

    private final CicleFriendBean bean;

    FriendDetailClickListener2(ChatListAdapter adapter, CicleFriendBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v)
    {

        Intent intent = new Intent(adapter.activity, WebViewActivity.class);
        intent.putExtra("hand", " 用户详情");
        intent.putExtra("is_from_add", true);
        // Without a bean the activity still opens, just without the url and bean extras.
        if (bean != null)
        {

            intent.putExtra("url", bean.getFriendHomePage());
            intent.putExtra("bean", bean);
        }
        adapter.activity.startActivity(intent);
    }
}
