/*
 * Item click handler for the message list that opens ChatActivity for the tapped entry. The entry
 * read is messages[position - 1], so list row 0 is a header. A WeiXiaoId of "5000" passes only a
 * headline. An entry without a groupId opens with chatType 1 and chatId, and one with a groupId
 * opens with chatType 2 and group_id.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.activity.ChatActivity;

final class CicleMessageItemClickListener implements AdapterView.OnItemClickListener {

    CicleMessageItemClickListener(CicleMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context, ChatActivity.class);
        // With no messages, nothing is started.
        if (fragment.messages.size() > 0) {
            // 团队通知（5000）不带chatId和group_id
            if ("5000".equals(fragment.messages.get(position - 1).getWeiXiaoId())) {
                intent.putExtra("headline", fragment.messages.get(position - 1).getSubAndNick());
            } else if (fragment.messages.get(position - 1).getGroupId() == null) {// 如果groupId是空的,进入单聊
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", fragment.messages.get(position - 1).getWeiXiaoId());
                intent.putExtra("headline", fragment.messages.get(position - 1).getSubAndNick());
            } else {// 进入群聊
                intent.putExtra("chatType", 2);
                intent.putExtra("group_id", fragment.messages.get(position - 1).getGroupId());
                intent.putExtra("headline", fragment.messages.get(position - 1).getSubAndNick());
            }
            fragment.context.startActivity(intent);
        }
    }

    private final CicleMessageFragment fragment;

}
