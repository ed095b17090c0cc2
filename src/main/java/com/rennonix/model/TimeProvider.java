package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class TimeProvider implements IQProvider {

	public TimeProvider() {

	}

	/**
	 * Returns a new RcvTimeIQ for every element and reads nothing from the parser.
	 */
	@Override
	public IQ parseIQ(XmlPullParser parser) {
		return new RcvTimeIQ();
	}
}
