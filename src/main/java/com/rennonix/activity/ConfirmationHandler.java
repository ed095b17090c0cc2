/*
 * Moves from the confirmation screen to its success screen when code 1 arrives. It passes the
 * class table, the trimmed price input and the url carried in obj, then finishes the current
 * screen.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class ConfirmationHandler extends Handler {
    final ClassTableConfirmationActivity activity;

    ConfirmationHandler(ClassTableConfirmationActivity
            classtableconfirmationactivity) {
        super();
        activity = classtableconfirmationactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 1)
            {
                Intent intent;
                String s;
                intent = new Intent(activity, ClassTableConfirmationSuccesActivity.class);
                // obj must be a String. ConfirmationUrlCallback sends code 1 with the confirmUrl
                // value to the activity's responseHandler.
                s = (String)message.obj;
                intent.putExtra("classtable", activity.classTable);
                intent.putExtra("money", activity.priceInput.getText().toString().trim());
                intent.putExtra("url", s);
                activity.startActivity(intent);
                activity.finish();
            }
    }
}
