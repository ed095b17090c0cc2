/*
 * Builds an outgoing IQ whose child element is an empty time element in namespace urn:xmpp:time.
 */
package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;

public class TimeIQ extends IQ {

	public TimeIQ() {
	}

	@Override
	public String getChildElementXML() {

		StringBuilder buffer = new StringBuilder();
		buffer.append("<time xmlns=\"urn:xmpp:time\"/>");
		return buffer.toString();
	}

}
