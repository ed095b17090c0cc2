/*
 * Click handler for a scope item that runs the base ClickHandler first. A tap on the delete view
 * reports the fragment's label with the value 0 to scopeData; other ids are ignored.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class UserScopeClickListener extends ClickHandler {

    UserScopeClickListener(UserScopeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_scope_delete:
                fragment.scopeData.onResult(fragment.label, 0);
                break;
        }
    }

    private final UserScopeFragment fragment;

}
