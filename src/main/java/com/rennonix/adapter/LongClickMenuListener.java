/*
 * Shows a row's bubble menu on long press and records it in the adapter's openMenuLayout.
 * Whichever menu was open before is hidden, so only the latest stays visible.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.LinearLayout;

final class LongClickMenuListener implements View.OnLongClickListener
{

    final ChatListAdapter adapter;

    private LinearLayout menuLayout;

    public LongClickMenuListener(ChatListAdapter adapter, LinearLayout menuLayout)
    {
        this.adapter = adapter;
        this.menuLayout = menuLayout;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        if (adapter.openMenuLayout != null)
        {
            adapter.openMenuLayout.setVisibility(View.GONE);
        }
        adapter.openMenuLayout = menuLayout;
        menuLayout.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
