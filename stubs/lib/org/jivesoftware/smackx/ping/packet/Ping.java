// Stand-in for the XMPP ping IQ (XEP-0199), missing from smackx 3.2.1.
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/** The IQ {@code <ping xmlns="urn:xmpp:ping"/>}. Type and addressee are set by the caller. */
public class Ping extends IQ {

	public static final String ELEMENT = "ping";
	public static final String NAMESPACE = "urn:xmpp:ping";

	public Ping() {
	}

	@Override
	public String getChildElementXML() {
		return "<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\"/>";
	}
}
