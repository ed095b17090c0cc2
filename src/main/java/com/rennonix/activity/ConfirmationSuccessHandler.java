/*
 * Closes the confirmation success screen with RESULT_OK on code 1. Codes 0 and 2 only print a
 * marker line to standard output.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class ConfirmationSuccessHandler extends Handler {
    final ClassTableConfirmationSuccesActivity activity;

    ConfirmationSuccessHandler(ClassTableConfirmationSuccesActivity
            classtableconfirmationsuccesactivity) {
        super();
        activity = classtableconfirmationsuccesactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            System.out.println("<<<<<<<<<<<<<<<<<<<--1");
            // -1 is Activity.RESULT_OK. setResult comes before finish so that the calling activity
            // receives it.
            activity.setResult(-1);
            activity.finish();
        }
        if (message.what == 0)
            System.out.println("<<<<<<<<<<<<<<<<<<<--0");
        if (message.what == 2)
            System.out.println("<<<<<<<<<<<<<<<<<<<--2");
    }

}
