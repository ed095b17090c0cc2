package com.rennonix.config;

import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import com.rennonix.StubRunner;
import com.rennonix.service.XXService;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The chat connection's clock: the answer to the time request it sends on login. */
@RunWith(StubRunner.class)
public class TimeSyncListenerTest {

	@Test
	public void aTimeAnswerWithoutMillisecondsLeavesTheClockOffsetUnset() {
		XXService service = Robolectric.buildService(XXService.class).get();
		XmppManager manager = new XmppManager(service);
		IQ answer = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<time xmlns=\"urn:xmpp:time\"/>";
			}
		};
		answer.setType(IQ.Type.ERROR);
		manager.timePacketId = answer.getPacketID();
		new TimeSyncListener(manager).processPacket(answer);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(service).contains("time_difference"));
	}
}
