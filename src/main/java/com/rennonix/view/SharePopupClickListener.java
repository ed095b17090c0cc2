/*
 * Routes clicks in the friend-share popup by view id after the base ClickHandler runs. Cancel and
 * close hide the popup if it is showing, and each of the five type layouts passes its index, 0 to
 * 4, to the owner's ShareHelper. Any other id does nothing.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.content.Context;

import com.rennonix.listener.ClickHandler;

final class SharePopupClickListener extends ClickHandler {
    final SharePopupWindow owner;

    SharePopupClickListener(SharePopupWindow owner1, Context context)
    {
    	super(context);
        owner = owner1;
    }

    @Override
    public final void onClick(android.view.View view)
    {
    	super.onClick(view);
        switch (view.getId())
        {
        case R.id.cancel: //取消
        case R.id.close_icon:
            // Checks for null and isShowing, so a second cancel or close click does nothing.
            if (owner.popupWindow != null && owner.popupWindow.isShowing())
                owner.popupWindow.dismiss();
            break;
        case R.id.layout_type_0:
        	owner.shareHelper.shareToPlatform(0);
            break;

        case R.id.layout_type_1:
        	owner.shareHelper.shareToPlatform(1);
            break;

        case R.id.layout_type_2:
        	owner.shareHelper.shareToPlatform(2);
            break;
            
        case R.id.layout_type_3:
        	owner.shareHelper.shareToPlatform(3);
            break;
        case R.id.layout_type_4:
        	owner.shareHelper.shareToPlatform(4);
            break;

        default:
            break;
        }
    }
}
