package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The server's answer to TimeIQ, read by TimeProvider: the server time in epoch ms.
 */
public class RcvTimeIQ extends IQ {

	private String ms = "";

	public void setMs(String ms) {
		this.ms = ms;
	}

	/**
	 * The time element with the ms child, which TimeSyncListener reads.
	 */
	@Override
	public String getChildElementXML() {

		StringBuilder buffer = new StringBuilder();
		buffer.append("<time xmlns=\"urn:xmpp:time\"><ms>");
		buffer.append(StringUtils.escapeForXML(ms));
		buffer.append("</ms></time>");
		return buffer.toString();
	}

}
