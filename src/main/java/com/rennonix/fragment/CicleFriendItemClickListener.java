package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.activity.ChatActivity;
import com.rennonix.activity.CicleMyCicleActivity;

final class CicleFriendItemClickListener implements AdapterView.OnItemClickListener {

    CicleFriendItemClickListener(CicleFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 opens the user's own circle. Other rows open a single chat (chatType 0) with
        // the friend at position - 1 in friends, since row 0 is the header.
        if (position == 0) {
            Intent intent = new Intent(fragment.context, CicleMyCicleActivity.class);
            fragment.context.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.context, ChatActivity.class);
            intent.putExtra("chatType", 0);
            intent.putExtra("chatId", fragment.friends.get(position - 1).getWeiXiaoId());
            fragment.context.startActivity(intent);
        }
    }

    private final CicleFriendFragment fragment;

}
