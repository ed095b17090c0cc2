/*
 * Carries out the actions offered on a text message row: resend, copy, forward and delete, chosen
 * by the id of the clicked view. It holds the row's position and content view from the last bind
 * and reads the message from the adapter's list. After any click it closes the adapter's open
 * bubble menu.
 */
package com.rennonix.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.model.ChatMessage;
import com.rennonix.provider.RosterProviderPk;

final class MessageActionListener implements View.OnClickListener
{
    final ChatListAdapter adapter;

    private TextView contentView;

    private int position;

    private ImageView animIcon;

    public MessageActionListener(final ChatListAdapter adapter,
                                 TextView contentView, int position, ImageView animIcon)
    {
        this.adapter = adapter;
        this.contentView = contentView;
        this.position = position;
        this.animIcon = animIcon;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_user_abnormal:
            case R.id.iv_other_abnormal:

                // The retry icon spins with a linear rotation as feedback. ChatListAdapter clears
                // the animation when it rebinds a row whose chat_state is no longer 1.
                if (animIcon != null)
                {
                    Animation anim = AnimationUtils.loadAnimation(adapter.activity,
                            R.anim.roatating_rotes_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    anim.setInterpolator(lin);
                    animIcon.startAnimation(anim);
                }
                // ask the handler to resend the message
                ChatMessage msg = adapter.messages.get(position);
                Message msgObj = Message.obtain();
                // what 3 asks the adapter's handler to resend, and the ChatMessage itself travels
                // as obj.
                msgObj.what = 3;
                msgObj.obj = msg;
                adapter.handler.sendMessage(msgObj);
                break;
            case R.id.tv_user_copy:
            case R.id.tv_other_copy:
                // copy
                String content = this.contentView.getText().toString();
                // Copies the displayed text, which is the HTML-rendered content rather than the
                // raw chat_content.
                android.text.ClipboardManager cmb = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
                break;
            case R.id.tv_user_forward:
            case R.id.tv_other_forward:
                // forward
                adapter.forwardText = this.contentView.getText().toString();
                Intent intent = new Intent(adapter.activity, SelectFriendActivity.class);
                intent.putExtra("choiceType", 1);
                adapter.activity.startActivityForResult(intent, 6);
                break;
            case R.id.tv_user_delete:
            case R.id.tv_other_delete:
                // delete
                ChatMessage chatMsg = adapter.messages.get(position);
                String[] selectionArgs = new String[]
                        {
                                "" + chatMsg.getChat_id()};

                // Deletes by chat_id through the content provider, using a bound selection
                // argument. The in-memory message list is not changed by this call.
                adapter.activity.getContentResolver().delete(RosterProviderPk.MSG_URI,
                        "chat_id = ?", selectionArgs);
                break;
            default:
                break;
        }
        // Runs after every branch, including unknown ids.
        if (adapter.openMenuLayout != null)
        {
            adapter.openMenuLayout.setVisibility(View.GONE);
        }
    }
}
