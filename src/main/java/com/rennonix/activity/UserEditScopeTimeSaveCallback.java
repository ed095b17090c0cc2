/*
 * Handles the scope-time save reply. A res of 0 returns the sent time under "scopetime" with
 * RESULT_OK and closes the screen. Any other value shows the server message.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class UserEditScopeTimeSaveCallback implements ResultCallback {
    final UserEditScopeTimeClickListener clickListener;
    private final String scopeTime;

    UserEditScopeTimeSaveCallback(UserEditScopeTimeClickListener clickListener, String scopetime)
    {
        this.clickListener = clickListener;
        scopeTime = scopetime;
    }

    @Override
    public final void onResult(Result result)
    {
        // The info payload is printed to standard output before res is checked.
        System.out.println(result.getInfo());
        // A missing or non-numeric res makes parseInt throw before either branch runs.
        if(Integer.parseInt(result.getRes())==0)
        {
            Intent intent = new Intent();
            intent.putExtra("scopetime",scopeTime);
            clickListener.activity.setResult(-1,intent);
            clickListener.activity.finish();
        }
        else
        {
            clickListener.activity.showMessageDialog(result.getMsg());
        }
    }
}
