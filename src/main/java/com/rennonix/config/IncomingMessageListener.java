/*
 * Packet listener that logs each incoming packet's XML and forwards chat messages that have a body
 * to XmppManager.processMessage. Received carbon copies are unwrapped first, so the forwarded
 * message, not the wrapper, is the one checked and passed on.
 */
package com.rennonix.config;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.carbons.Carbon;
import org.jivesoftware.smackx.carbons.CarbonManager;

final class IncomingMessageListener implements PacketListener {

	IncomingMessageListener(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void processPacket(Packet packet) {
		Log.i("", "");
		Log.i("", "messagexml-->" + packet.toXML());
		// Packets that are not Message instances are logged and otherwise dropped.
		if (!(packet instanceof Message)) {
		} else {
			Log.i("", "message");
			Message message = (Message) packet;
			String body = message.getBody();
			// a received carbon copy wraps the actual message
			Carbon carbon = CarbonManager.getCarbon(message);
			if (carbon != null && carbon.getDirection() == Carbon.Direction.received) {
				Message forwardedMessage = (Message) carbon.getForwarded()
						.getForwardedPacket();
				message = forwardedMessage;
				body = message.getBody();
			}
			// Messages without a body are not forwarded; error-type messages that have a body
			// still are.
			if (body != null) {
				if (message.getType() == Message.Type.error){
					String s="<Error> "+ body;
				}
				owner.processMessage(message);
			}
		}
	}

}
