/*
 * Receives messages on the subject screen's handler. A message with what 0 carries an
 * EditUserLabel in obj, which is dropped from the activity's selection through deselectLabel.
 * Other codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.EditUserLabel;

final class UserEditSubjectHandler extends Handler
{
    final UserEditSubjectActivity activity;

    UserEditSubjectHandler(UserEditSubjectActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            break;

        case 0:
            EditUserLabel label = (EditUserLabel)message.obj;
            activity.deselectLabel(label);
            break;
        }
    }
}
