/*
 * Pairs one scope entry's text with the UserScopeFragment that shows it and the scope activity
 * that owns it.
 */
package com.rennonix.activity;

import com.rennonix.fragment.UserScopeFragment;

final class UserEditScopeItem
{
    String text;
    UserScopeFragment fragment;
    final UserEditScopeActivity activity;

    private UserEditScopeItem(UserEditScopeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte parameter is unused.
     */
    UserEditScopeItem(UserEditScopeActivity activity, byte marker)
    {
        this(activity);
    }
}
