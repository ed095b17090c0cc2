// Stand-in for the message carbons manager (XEP-0280), missing from smackx 3.2.1.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Finds the carbon in a message. Loading this class registers {@link Carbon.Provider} for
 * {@code received} and {@code sent}, so carbons parsed after that arrive as {@link Carbon}.
 */
public class CarbonManager {

	static {
		ProviderManager pm = ProviderManager.getInstance();
		pm.addExtensionProvider(Carbon.Direction.received.name(), Carbon.NAMESPACE, new Carbon.Provider());
		pm.addExtensionProvider(Carbon.Direction.sent.name(), Carbon.NAMESPACE, new Carbon.Provider());
	}

	private CarbonManager() {
	}

	/** The message's carbon extension, or null when it carries none. */
	public static Carbon getCarbon(Message message) {
		PacketExtension ext = message.getExtension(Carbon.Direction.received.name(), Carbon.NAMESPACE);
		if (!(ext instanceof Carbon)) {
			ext = message.getExtension(Carbon.Direction.sent.name(), Carbon.NAMESPACE);
		}
		return ext instanceof Carbon ? (Carbon) ext : null;
	}
}
