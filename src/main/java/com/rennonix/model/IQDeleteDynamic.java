package com.rennonix.model;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.IQ;

/**
 * Tells the server that a deleted dynamic (space) was removed here, in the operesult form of
 * IQFriendAndGroup.
 */
public class IQDeleteDynamic extends IQ {
	private CustomSendIQModle modle;

	private String spaceId;

	public IQDeleteDynamic(CustomSendIQModle modle, String spaceId) {
		this.modle = modle;
		this.spaceId = spaceId;
	}

	@Override
	public String getChildElementXML() {
		return operesult(modle, "<spaceid>" + StringUtils.escapeForXML(spaceId) + "</spaceid>");
	}

	/** The operesult element with the user, operation and notify type, then the given ids. */
	static String operesult(CustomSendIQModle modle, String ids) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<operesult xmlns=\"com:notify:result\">");
		buffer.append("<userwxid>").append(StringUtils.escapeForXML(modle.getUserWeiXiaoId())).append("</userwxid>");
		buffer.append("<opetype>").append(StringUtils.escapeForXML(modle.getOpeType())).append("</opetype>");
		buffer.append("<notifytype>").append(StringUtils.escapeForXML(modle.getNotifytype())).append("</notifytype>");
		buffer.append(ids);
		buffer.append("</operesult>");
		return buffer.toString();
	}

}
