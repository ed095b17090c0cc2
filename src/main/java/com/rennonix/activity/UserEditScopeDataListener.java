/*
 * Removes the scope entry whose text a StringIntCallback reports, looking it up with
 * findScopeIndex. Text that is not found is ignored, and the int argument is unused.
 */
package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;

final class UserEditScopeDataListener implements StringIntCallback
{
    final UserEditScopeActivity activity;

    UserEditScopeDataListener(UserEditScopeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(String resultString, int i)
    {
        int j = activity.findScopeIndex(resultString);
        if (j >= 0) {
            activity.removeScope(j);
        }
    }
}
