package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ClassTableConfirmCallback implements ResultCallback {
    final ClassTableActivity activity;

    ClassTableConfirmCallback(ClassTableActivity classtableactivity) {
        activity = classtableactivity;
    }

    @Override
    public final void onResult(Result result) {
        // The loading dialog is dismissed whatever the result; only "0" shows the long (duration 1) toast.
        activity.loadingDialog.dismiss();
        if (result.getRes().equals("0")) {
            Toast.makeText(activity, "\u8BFE\u65F6\u786E\u8BA4\u5DF2\u53D1\u9001", 1).show();
        }
    }
}
