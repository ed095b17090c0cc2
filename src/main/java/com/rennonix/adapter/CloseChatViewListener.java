/*
 * Closes the open bubble menu when the root layout of a message row is tapped. ChatListAdapter
 * shares a single instance across all such rows.
 */
package com.rennonix.adapter;

import android.util.Log;
import android.view.View;

import com.rennonix.R;

final class CloseChatViewListener implements View.OnClickListener
{
    final ChatListAdapter adapter;

    CloseChatViewListener(ChatListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {

        Log.i("weixiao", "tv_close_chatView");
        // Only the two row root ids have any effect; clicks from any other view are ignored.
        switch (v.getId())
        {
            case R.id.rl_root_layout:
            case R.id.rl_user_root_layout:
                Log.i("weixiao", "tv_close_chatView");
                if (adapter.openMenuLayout != null)
                {
                    adapter.openMenuLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }
}
