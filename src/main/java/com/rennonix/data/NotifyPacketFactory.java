package com.rennonix.data;

import android.content.Context;

import com.rennonix.config.XmppManager;
import com.rennonix.model.CustomSendIQModle;
import com.rennonix.model.IQFriendAndGroup;

import org.jivesoftware.smack.packet.IQ;

/**
 * Creates IQ packets used to acknowledge push notifications to the server.
 */
public final class NotifyPacketFactory {

	/** Builds the acknowledgement packet for a notify entry. */
	public static IQFriendAndGroup createNotifyPacket(Context context,
	        String receiveId, String notifyType) {
	    CustomSendIQModle custom = new CustomSendIQModle();
	    custom.setNamespace("com:notify:result");
	    custom.setUserWeiXiaoId(UserSession.loadSession(context).user.getWeixiaoid());
	    custom.setOpeType(String.valueOf(1));
	    custom.setNotifytype(notifyType);
	    custom.setReceiveId(receiveId);
	    IQFriendAndGroup iq = new IQFriendAndGroup(custom);
	    iq.setType(IQ.Type.SET);
	    iq.setTo(XmppManager.domain);
	    return iq;
	}
}
