/*
 * Forwards a server result to the detail screen's handler as code 1 for res "0" and as code 2
 * otherwise, then closes the loading dialog on both paths.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ClassTableDetailDeleteCallback implements ResultCallback
{
    final ClassTableDetailActivity activity;

    ClassTableDetailDeleteCallback(ClassTableDetailActivity classtabledetailactivity)
    {
        activity = classtabledetailactivity;
    }

    @Override
    public final void onResult(Result result)
    {
        if(result.getRes().equals("0"))
        {
            Message message2 = Message.obtain();
            message2.what = 1;
            // sendMessage only queues the message, and the handler's thread runs it later. Codes 1
            // and 2 are the ones ClassTableDetailHandler acts on.
            activity.handler.sendMessage(message2);
        } else
        {
            Message message = Message.obtain();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
        activity.loadingDialog.dismiss();
    }
}
