/*
 * Completes an introduction save. A non-zero res shows the server message. Zero returns the sent
 * text under "introduce" with RESULT_OK (-1) and closes the screen.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class UserEditIntroduceSaveCallback implements ResultCallback
{
    final UserEditIntroduceClickListener clickListener;
    private final String introduceText;

    UserEditIntroduceSaveCallback(UserEditIntroduceClickListener clickListener, String s)
    {
        this.clickListener = clickListener;
        introduceText = s;
    }

    @Override
    public final void onResult(Result result)
    {
        clickListener.activity.progressDialog.dismiss();
        // The dialog is dismissed before res is parsed, so it is already gone if parseInt throws
        // on a bad value.
        int i = Integer.parseInt(result.getRes());
        if (i != 0)
        {
            clickListener.activity.showMessageDialog(result.getMsg());
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("introduce", introduceText);
            clickListener.activity.setResult(-1, intent);
            clickListener.activity.finish();
        }
    }
}
