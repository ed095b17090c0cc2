/*
 * Wraps content as {"type": type, "data": {"text": content}} and returns the serialized string; a
 * JSONException is only logged, and the result then holds only the fields added before it.
 */
package com.rennonix.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMessage {
	
	public static String buildJsonMessage(String type, String content) {
		
		JSONObject msg = new JSONObject();
		try {
			msg.put("type", type);
			
			JSONObject data = new JSONObject();
			data.put("text", content);
			msg.put("data", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg.toString();
	}
}
