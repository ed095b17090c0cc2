/*
 * Handles the sex save reply. A non-zero res shows the server message. Zero reads the integer sex
 * from the JSON in info, returns it under "sex" with RESULT_OK, and closes the screen.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UserEditSexSaveCallback implements ResultCallback
{
    final UserEditSexClickListener clickListener;

    UserEditSexSaveCallback(UserEditSexClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(Result result)
    {
        int i = Integer.parseInt(result.getRes());
        if (i != 0)
            clickListener.activity.showMessageDialog(result.getMsg());
        else
            try {
                int j = (new JSONObject(result.getInfo())).getInt("sex");
                Intent intent = new Intent();
                intent.putExtra("sex", j);
                clickListener.activity.setResult(-1, intent);
                clickListener.activity.finish();
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
    }
}
