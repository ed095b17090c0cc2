// Stand-in for the message carbon extension (XEP-0280), missing from smackx 3.2.1.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * A carbon copy: {@code <received|sent xmlns="urn:xmpp:carbons:2"><forwarded xmlns="urn:xmpp:forward:0">
 * <message .../></forwarded></received|sent>}.
 */
public class Carbon implements PacketExtension {

	public static final String NAMESPACE = "urn:xmpp:carbons:2";

	public enum Direction {
		received, sent
	}

	/** The forwarded stanza inside a carbon. */
	public static class Forwarded {
		public static final String NAMESPACE = "urn:xmpp:forward:0";

		private final Packet packet;

		public Forwarded(Packet packet) {
			this.packet = packet;
		}

		public Packet getForwardedPacket() {
			return packet;
		}

		public String toXML() {
			return "<forwarded xmlns=\"" + NAMESPACE + "\">"
					+ (packet == null ? "" : packet.toXML()) + "</forwarded>";
		}
	}

	/** Parses {@code <received/>} and {@code <sent/>} in the carbons namespace. */
	public static class Provider implements PacketExtensionProvider {

		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			Direction direction = Direction.valueOf(parser.getName());
			int depth = parser.getDepth();
			Packet packet = null;
			while (true) {
				int event = parser.next();
				if (event == XmlPullParser.START_TAG && "message".equals(parser.getName())) {
					packet = PacketParserUtils.parseMessage(parser);
				} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
					break;
				}
			}
			return new Carbon(direction, new Forwarded(packet));
		}
	}

	private final Direction direction;
	private final Forwarded forwarded;

	public Carbon(Direction direction, Forwarded forwarded) {
		this.direction = direction;
		this.forwarded = forwarded;
	}

	public Direction getDirection() {
		return direction;
	}

	public Forwarded getForwarded() {
		return forwarded;
	}

	public String getElementName() {
		return direction.name();
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public String toXML() {
		return "<" + getElementName() + " xmlns=\"" + NAMESPACE + "\">" + forwarded.toXML()
				+ "</" + getElementName() + ">";
	}
}
