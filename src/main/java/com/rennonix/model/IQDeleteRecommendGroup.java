package com.rennonix.model;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.IQ;

/**
 * Tells the server that a recommended circle was removed here, in the operesult form of
 * IQFriendAndGroup.
 */
public class IQDeleteRecommendGroup extends IQ {
	private CustomSendIQModle modle;

	private String userId;

	private String groupId;

	public IQDeleteRecommendGroup(CustomSendIQModle modle, String userId, String groupId) {
		this.modle = modle;
		this.userId = userId;
		this.groupId = groupId;
	}

	@Override
	public String getChildElementXML() {
		return IQDeleteDynamic.operesult(modle, "<userid>" + StringUtils.escapeForXML(userId) + "</userid><groupid>"
				+ StringUtils.escapeForXML(groupId) + "</groupid>");
	}

}
