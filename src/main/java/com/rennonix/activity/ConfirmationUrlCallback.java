/*
 * Reads the confirmation url from a server result and hands it to the confirmation screen's
 * responseHandler as code 1, closing the loading dialog first. Only a res of "0" is handled.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmationUrlCallback implements ResultCallback {
    final ClassTableConfirmationActivity activity;

    ConfirmationUrlCallback(ClassTableConfirmationActivity
            classtableconfirmationactivity) {
        activity = classtableconfirmationactivity;
    }

    @Override
    public final void onResult(com.rennonix.model.Result result) {
        if (result.getRes().equals("0"))
        {
            String s = null;
            JSONObject jsonobject;
            try {

                jsonobject = new JSONObject(result.getInfo());
                // getString throws JSONException when confirmUrl is absent. The dismissal and the
                // message below therefore happen only when the key is present; otherwise the
                // exception is only printed.
                s = jsonobject.getString("confirmUrl");
                activity.loadingDialog.dismiss();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = s;
                activity.responseHandler.sendMessage(message);
            } catch(JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
          
        }
    }
}
