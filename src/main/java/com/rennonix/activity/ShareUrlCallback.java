/*
 * Passes the url from a successful server result to the share screen's handler as code 1. For any
 * other res, it shows the result's msg in a short toast.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareUrlCallback implements ResultCallback {
    final CicleShareClassActivity activity;

    ShareUrlCallback(CicleShareClassActivity cicleshareclassactivity) 
    {
        activity = cicleshareclassactivity;
    }

    @Override
    public final void onResult(Result result)
    {
        if(result.getRes().equals("0"))
        {
            String s = null;
            Message message = Message.obtain();
            message.what = 1;
            try
            {
                JSONObject jsonobject = new JSONObject(result.getInfo());
                // optString returns an empty string when url is missing. If info is not valid
                // JSON, the exception is printed, s stays null, and the message is still sent with
                // a null obj.
                s = jsonobject.optString("url");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            message.obj = s;
            activity.handler.sendMessage(message);
            return;
        } else
        {
            Toast.makeText(activity, result.getMsg(), 0).show();
            return;
        }
    }
}
