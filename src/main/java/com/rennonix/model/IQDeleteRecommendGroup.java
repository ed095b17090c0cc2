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
		StringBuilder buffer = new StringBuilder();
		buffer.append("<operesult xmlns=\"com:notify:result\">");
		buffer.append("<userwxid>").append(StringUtils.escapeForXML(modle.getUserWeiXiaoId())).append("</userwxid>");
		buffer.append("<opetype>").append(StringUtils.escapeForXML(modle.getOpeType())).append("</opetype>");
		buffer.append("<notifytype>").append(StringUtils.escapeForXML(modle.getNotifytype())).append("</notifytype>");
		buffer.append("<userid>").append(StringUtils.escapeForXML(userId)).append("</userid>");
		buffer.append("<groupid>").append(StringUtils.escapeForXML(groupId)).append("</groupid>");
		buffer.append("</operesult>");
		return buffer.toString();
	}

}
