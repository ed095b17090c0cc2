/*
 * Handles the server reply to a forward request sent from DynamicSharePopupWindow: a result code
 * of "0" shows a fixed confirmation toast and closes that popup, while any other code toasts the
 * server's message and leaves the popup open.
 */
package com.rennonix.view;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class DynamicForwardCallback implements ResultCallback{
	final DynamicSharePopupWindow owner;

    DynamicForwardCallback(DynamicSharePopupWindow owner1)
    {
        owner = owner1;
    }

    @Override
    public final void onResult(Result result)
    {
        if(result.getRes().equals("0"))
        {
        	Toast.makeText(owner.context, "您转发了一条动态", Toast.LENGTH_SHORT).show();
        	owner.popupWindow.dismiss();
        } else
        {
        	Toast.makeText(owner.context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
