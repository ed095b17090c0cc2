/*
 * Computes a lowercase hex MD5 digest of a string, always 32 characters with each byte
 * zero-padded, and returns an empty string if the MD5 algorithm is unavailable.
 */
package com.rennonix.util;

import java.security.MessageDigest;

public final class Md5Util {
	
	/**
	 * md5加密参数
	 */
	public static String md5(String str) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			// Keeps only the low 8 bits of each char, so characters above U+00FF do not hash the
			// same way their UTF-8 bytes would.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
}
