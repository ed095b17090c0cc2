// Stand-in for the XMPP ping IQ provider (XEP-0199), missing from smackx 3.2.1.
package org.jivesoftware.smackx.ping.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.xmlpull.v1.XmlPullParser;

/** Parses a {@code <ping xmlns="urn:xmpp:ping"/>} child into a {@link Ping}. */
public class PingProvider implements IQProvider {

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		// The parser stands on <ping>; read up to its end tag.
		int depth = parser.getDepth();
		while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			parser.next();
		}
		return new Ping();
	}
}
