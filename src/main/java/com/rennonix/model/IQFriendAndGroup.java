/*
 * Turns a CustomSendIQModle into the child payload of a Smack IQ packet. getChildElementXML builds
 * a DOM whose operesult root carries the model's namespace and holds userwxid, opetype and
 * notifytype, followed by either groupid or friendwxid. It then serializes the DOM with a default
 * Transformer and removes the XML declaration from the text.
 */
package com.rennonix.model;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jivesoftware.smack.packet.IQ;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @Title 自定义IQ消息
 * @Package com.rennonix.model
 */
public class IQFriendAndGroup extends IQ {
	private CustomSendIQModle modle;

	/**
	 * @param modle
	 *            自定义的IQ数据
	 * */
	public IQFriendAndGroup(CustomSendIQModle modle) {
		// Keeps the model reference rather than a copy, and the model must not be null because
		// every serialization reads from it.
		this.modle = modle;
	}

	@Override
	public String getChildElementXML() {
		String Xml = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element operesultElement = doc.createElement("operesult");
			Element userwxidElement = doc.createElement("userwxid");
			Element optypeElement = doc.createElement("opetype");
			Element notifytypElement = doc.createElement("notifytype");
			Element groupidElement = doc.createElement("groupid");
			Element friendwxidElement = doc.createElement("friendwxid");
			operesultElement.setAttribute("xmlns", modle.getNamespace());
			userwxidElement.setTextContent(modle.getUserWeiXiaoId());
			optypeElement.setTextContent(modle.getOpeType());
			notifytypElement.setTextContent(modle.getNotifytype());

			doc.appendChild(operesultElement);
			operesultElement.appendChild(userwxidElement);
			operesultElement.appendChild(optypeElement);
			operesultElement.appendChild(notifytypElement);
			// Only a flag of exactly 1 selects the groupid form, and any other value, including 0,
			// takes the friendwxid form. Either way the same receive id fills the chosen element,
			// and only one of the two elements is ever attached.
			if (modle.getGroupOrUserFlag() == 1) {
				// 表示为群组
				groupidElement.setTextContent(modle.getReceiveId());
				operesultElement.appendChild(groupidElement);
			} else {
				friendwxidElement.setTextContent(modle.getReceiveId());
				operesultElement.appendChild(friendwxidElement);
			}
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			DOMSource source = new DOMSource(doc);
			transformer.transform(source, result);
			Xml = writer.toString();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e1) {
			e1.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// Strips the XML declaration, whatever its form, so the result can be embedded inside the
		// IQ stanza.
		Xml = Xml.replaceFirst("^<\\?xml[^>]*\\?>", "");
		return Xml;
	}

}
