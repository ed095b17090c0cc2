/*
 * Packet listener that matches replies against two ids held by XmppManager. A reply to the
 * outstanding ping clears that id and cancels the pong alarm. A reply to the time query yields the
 * server clock in milliseconds, and its offset from the local clock is saved to default
 * preferences.
 */
package com.rennonix.config;

import android.app.AlarmManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

final class TimeSyncListener implements PacketListener {

	TimeSyncListener(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void processPacket(Packet packet) {
		if (packet != null) {
			String id = packet.getPacketID();
			if (id.equals(owner.pingPacketId)) {
				Log.i("TheSmackImp", "");
				owner.pingPacketId = null;
				AlarmManager am = (AlarmManager) owner.context
						.getSystemService("alarm");
				am.cancel(owner.pongPendingIntent);
			} else if (owner.timePacketId.equals(id)) {
				IQ iq = (IQ) packet;
				String c = iq.getChildElementXML();
				Log.i("", "childElementXML-->" + c);
				// The lookbehind takes the digit run right after <ms>, so <ms>12345</ms> gives
				// 12345; without a match the reply is ignored and the time id stays set.
				Pattern p = Pattern.compile("(?<=<ms>)\\d+");
				Matcher m = p.matcher(c);
				if (!m.find()) {
					return;
				}
				m.start();
				int length = m.end();
				String time = m.group();
				String time_id = iq.getPacketID();
				long time_cur = System.currentTimeMillis();
				// store the offset between server time and local time
				long time_diff = Long.parseLong(time) - time_cur;
				PreferenceManager.getDefaultSharedPreferences(owner.context).edit()
						.putLong("time_difference", time_diff).commit();
				Log.i("time", "time_diff-->" + time_diff);
				owner.timePacketId = "";
			}
		}
	}

}
