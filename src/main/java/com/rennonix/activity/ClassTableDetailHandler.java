package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ClassTableDetailHandler extends Handler {
    final ClassTableDetailActivity activity;

    ClassTableDetailHandler(ClassTableDetailActivity classtabledetailactivity) {
        super();
        activity = classtabledetailactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // what 1 cancels the deleted class's reminders, returns RESULT_OK with an empty intent and
        // closes the screen. what 2 shows a short toast.
        if (message.what == 1) {
            ClassTableDetailEditActivity.cancelAlarms(activity, activity.classTableId);
            Intent intent = new Intent();
            activity.setResult(-1, intent);
            activity.finish();
        }
        if (message.what == 2)
            Toast.makeText(activity, "\u5220\u9664\u5931\u8D25\uFF0C\u68C0\u67E5\u7F51\u7EDC",
                    0).show();
    }
}
