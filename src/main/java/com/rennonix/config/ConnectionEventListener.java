/*
 * Connection listener that only logs close, reconnect and reconnect-result events, except for one
 * case. When the connection closes on an error whose message is exactly the stream conflict text,
 * it posts the session user's uuid, userid and city through VolleyRequests. ConflictLogoutCallback
 * then decides from the reply whether to force an exit.
 */
package com.rennonix.config;

import android.util.Log;

import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

import org.jivesoftware.smack.ConnectionListener;

final class ConnectionEventListener implements ConnectionListener {

	ConnectionEventListener(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void connectionClosed() {
		Log.i("TheSamckImp.ConnectionListener", "connectionClosed");
	}

	public final void connectionClosedOnError(Exception ex) {
		String localizedMessage = ex.getMessage();
		Log.i("TheSmackImp", "localizedMessage-->"+ex.getLocalizedMessage());
		HashMap changeLine;
		// stream conflict: report it to the server, whose answer decides on a forced exit
		if (localizedMessage.equals("stream:error (conflict)")){
			changeLine = new HashMap();
			// loadSession returns null when no user id has been saved, so this path relies on a
			// stored session.
			User user = UserSession.loadSession(owner.context).user;
			String city=user.getCity();
			
			String uuid=user.getUuid();
			String userid=user.getUserid();
			changeLine.put("uuid", uuid);
			changeLine.put("userid", userid);
			// The value sent as cityid is the city name that UserSession resolved, not the stored
			// numeric id.
			changeLine.put("cityid", city);
			VolleyRequests.sendRequestSilently(owner.context, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ096", changeLine, new ConflictLogoutCallback(this, localizedMessage));
		}
	}

	public final void reconnectingIn(int seconds) {
		Log.i("TheSamckImp.ConnectionListener", "reconnectingIn");
	}

	public final void reconnectionFailed(Exception ex) {
		Log.i("TheSamckImp.ConnectionListener", "reconnectionFailed");
	}

	public final void reconnectionSuccessful() {
		Log.i("TheSamckImp.ConnectionListener", "reconnectionSuccessful");
	}
}
