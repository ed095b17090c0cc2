/*
 * Routes clicks from the dynamic share popup by view id after the base ClickHandler behaviour
 * runs. Cancel and close hide the popup, the five type layouts pass indexes 0 to 4 to the owner's
 * ShareHelper.shareToPlatform, and the forward layout posts a request built from the dynamic id
 * and the session user. Ids not listed fall to default and do nothing.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.content.Context;

import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DynamicSharePopupClickListener extends ClickHandler {
	final DynamicSharePopupWindow owner;

	DynamicSharePopupClickListener(DynamicSharePopupWindow owner,
			Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onClick(android.view.View view) {
		super.onClick(view);
		switch (view.getId()) {
		default:
			break;

		case R.id.cancel: // 取消
		case R.id.close_icon:
			// Checks for null and isShowing, so a second cancel or close click does nothing.
			if (owner.popupWindow != null && owner.popupWindow.isShowing())
				owner.popupWindow.dismiss();
			break;
		case R.id.layout_type_0:
			owner.shareHelper.shareToPlatform(0);
			break;
		case R.id.layout_type_1:
			owner.shareHelper
					.shareToPlatform(1);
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
		case R.id.layout_forward:
            String dynamicId = owner.dynamicId;
		    // The user is read from the stored session on each forward click, and its user id,
		    // uuid and weixiaoid are sent with the dynamic id.
		    User sessionUser = UserSession.loadSession(owner.context).user;
		    String userId = sessionUser.getUserid();
		    String uuid = sessionUser.getUuid();
		    String weixiaoid = sessionUser.getWeixiaoid();
            Map params = new HashMap();
            params.put("dynamicId", dynamicId);
            // type is always sent as the string "1" from this listener.
            params.put("type", "1");
            //分别是用户id,uuid,weixiaoid
            params.put("userid", userId);
            params.put("uuid", uuid);
            params.put("weixiaoid", weixiaoid);
            // The reply goes to DynamicForwardCallback, which closes this popup only when the
            // result code is "0".
            VolleyRequests.sendRequest(owner.context, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN220", params, new DynamicForwardCallback(owner));
			break;
		}
	}
}
