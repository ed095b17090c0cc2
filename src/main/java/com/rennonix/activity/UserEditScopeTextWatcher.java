/*
 * Switches the scope add button between its enabled and disabled backgrounds as the search text
 * changes.
 */
package com.rennonix.activity;

import android.text.Editable;

import com.rennonix.R;
import com.rennonix.listener.SimpleTextWatcher;

final class UserEditScopeTextWatcher extends SimpleTextWatcher
{
    final UserEditScopeActivity activity;

    UserEditScopeTextWatcher(UserEditScopeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        super.afterTextChanged(editable);
        String s = activity.searchInput.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace counts as empty. Only the
        // drawable changes here; the button's clickability is not touched.
        if (s.length() > 0)
            activity.addButton.setBackgroundResource(R.drawable.search_add_enabled);
        else
            activity.addButton.setBackgroundResource(R.drawable.search_add_disabled);
    }
}
