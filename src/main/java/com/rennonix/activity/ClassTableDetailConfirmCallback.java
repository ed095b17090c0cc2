/*
 * Reports a server result on the class detail screen with a long toast, then closes the loading
 * dialog.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ClassTableDetailConfirmCallback
        implements ResultCallback {
    final ClassTableDetailActivity activity;

    ClassTableDetailConfirmCallback(ClassTableDetailActivity
            classtabledetailactivity) {
        activity = classtabledetailactivity;
    }

    @Override
    public final void onResult(Result result) {
        // Res "0" shows a fixed success text. Any other code is appended to a fixed prefix, so res
        // "3" shows the prefix followed by "3". Toast duration 1 is Toast.LENGTH_LONG.
        if (result.getRes().equals("0"))
            Toast.makeText(activity, "\u786E\u8BA4\u6210\u529F",
                    1).show();
        else
            Toast.makeText(activity,
                    (new StringBuilder("\u786E\u8BA4\u7ED3\u679C")).append(
                            result.getRes()).toString(), 1)
                    .show();
        activity.loadingDialog.dismiss();
    }
}
