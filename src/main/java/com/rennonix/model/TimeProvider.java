package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class TimeProvider implements IQProvider {

	public TimeProvider() {

	}

	/**
	 * Reads the time element up to its end tag into a new RcvTimeIQ, keeping the text of ms.
	 */
	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		RcvTimeIQ iq = new RcvTimeIQ();
		while (!(parser.next() == XmlPullParser.END_TAG && "time".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "ms".equals(parser.getName()))
				iq.setMs(parser.nextText());
		}
		return iq;
	}
}
