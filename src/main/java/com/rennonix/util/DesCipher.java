/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64. The public methods wrap the private ones and swallow every exception: encrypt returns
 * null on failure and decrypt returns an empty string. Both directions build the key and IV the
 * same way, which is what lets decrypt reverse encrypt.
 */
package com.rennonix.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {
	
	public static String encrypt(String encryptKey, String encryptString) {

			String encryptedData = null;
			try {
				encryptedData = encryptToBase64(encryptKey,encryptString.getBytes());
			} catch (Exception e2) {
			}
			return encryptedData;
	}
	
	private static String encryptToBase64(String encryptKey, byte[] encryptString)
			throws Exception {

			try {
				// DESKeySpec uses the first 8 bytes of the key's default-charset encoding and
				// throws if fewer than 8 are available; that shows up in the public methods as a
				// failed call.
				DESKeySpec desKeySpec = new DESKeySpec(encryptKey.getBytes());
				SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
				byte encryptedData[] = cipher.doFinal(encryptString);
				// Base64.DEFAULT output contains line breaks once it grows past one line of
				// encoded text.
				return Base64.encodeToString(encryptedData, Base64.DEFAULT);
			} catch (Exception e) {
				
				throw new Exception(e);
			}
	}
	
	public static String decrypt(String encryptKey, String decryptString) {
			String decryptedData = "";
			try {
				byte[] decodeBytes = null;
				if (System.getProperty("os.name") != null
						&& (System.getProperty("os.name")
								.equalsIgnoreCase("sunos")
						|| System.getProperty("os.name").equalsIgnoreCase(
								"linux"))) {
					decodeBytes = decryptBytes(encryptKey, Base64.decode(
							decryptString, 0));
				}
				else {
					decodeBytes = decryptBytes(encryptKey, Base64.decode(
							decryptString, 0));
				}
				decryptedData = new String(decodeBytes);
			} catch (Exception e) {
			}
			return decryptedData;
	}
	
	private static byte[] decryptBytes(String decryptKey, byte[] decryptBytes) throws Exception {

			try {
				DESKeySpec desKeySpec = new DESKeySpec(decryptKey.getBytes());
				SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
				byte decryptedData[] = cipher.doFinal(decryptBytes);
				return decryptedData;
			} catch (Exception e) {
				
				throw new Exception(e);
			}		

	}
}
