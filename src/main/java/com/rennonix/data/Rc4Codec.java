/*
 * encrypt and decrypt rebuild one keystream from the password digest and a four-character prefix
 * that travels at the front of the ciphertext. Decrypt therefore reverses encrypt only with the
 * same password. A null or empty password falls back to the digest of the built-in seed on both
 * sides.
 */
package com.rennonix.data;

import android.util.Base64;

import com.rennonix.util.Md5Util;

/**
 * RC4-style stream cipher over a 128-entry box, keyed from MD5 digests of the
 * password and a four-character time prefix; the result is Base64 without padding.
 */
public final class Rc4Codec {

	private final String secretSeed = "DEFAULT_SECRET_PLACEHOLDER";

	private final int prefixLength = 4;

	public static String encrypt(String plainText, String pwd) {
		if(pwd == null || pwd.length() == 0){
			pwd=Md5Util.md5("DEFAULT_SECRET_PLACEHOLDER");
		}else{
			pwd=Md5Util.md5(pwd);
		}
		String mKey0;
		String mKey1;
		// Cutting at 16 and 32 needs a digest of at least 32 characters, which a hex MD5 string
		// has.
		String tkey1=pwd.substring(0, 16);
		String tkey2=pwd.substring(16, 32);
		mKey0=Md5Util.md5(tkey1);
		mKey1=Md5Util.md5(tkey2);
		String time=System.currentTimeMillis()+"";
		time=Md5Util.md5(time);
		int timeLenth = time.length();
		// Only the last four characters of the time digest are kept, and they are prepended to the
		// output for decrypt to read back.
		time=time.substring(timeLenth-4, timeLenth);
		String mcryptkey = mKey0+ Md5Util.md5(mKey0+time);
		int mcryptkeyLength = 0;
		mcryptkeyLength = mcryptkey.length();
		// The first 16 characters of md5(plainText + mKey1) are put ahead of the text and
		// encrypted with it.
		String iv=Md5Util.md5(plainText+mKey1);
		iv=iv.substring(0, 16);
		plainText =iv+plainText;
		String format = String.format("", 0);
		plainText = format + plainText;
		int txtLength = plainText.length();
		int j = 0;
		int i = 0;
		int[] k = new int[128];
		int[] mbox = new int[128];
		for (i = 0; i < mbox.length; i++) {
			mbox[i] = i;
		}
		for (i = 0; i <= 127; i++) {
			// Key characters cycle through mcryptkey: with 64 characters (two 32-character
			// digests), k[64] repeats charAt(0).
			k[i] = (int) mcryptkey.charAt((i % mcryptkeyLength));
		}
		int tmp = 0;
		for (i = 0; i < 128; i++) {
			j = (j + mbox[i] + k[i]) % 128;
			tmp = mbox[i];
			mbox[i] = mbox[j];
			mbox[j] = tmp;
		}
		int a = 0;
		j = 0;
		int n = 0;
		int cipher = 0;
		int temp = 0;
		String cipherSting = "";
		for (n = 0; n < txtLength; n++) {
			a++;
			a %= 128;
			j = (j + mbox[a]) % 128;
			temp = mbox[a];
			mbox[a] = mbox[j];
			mbox[j] = temp;
			// Index a advances before use, so the first character draws on mbox[1]; every mask is
			// a box value below 128.
			cipher = plainText.charAt(n) ^ mbox[(mbox[a] + mbox[j]) % 128];
			cipherSting += String.valueOf((char) cipher);
		}
		// The Base64 '=' padding is stripped before the time prefix is attached.
		cipherSting = new String(Base64.encode(cipherSting.getBytes(), Base64.DEFAULT)).replace("=", "");
        return time+cipherSting;
	}

	public static String decrypt(String encryptedTxt, String pwd) {
		String mKey0;
		String mKey1;
		if(pwd == null || pwd.length() == 0){
			pwd=Md5Util.md5("DEFAULT_SECRET_PLACEHOLDER");
		}else{
			pwd=Md5Util.md5(pwd);
		}
		mKey0 = Md5Util.md5(pwd.substring(0, 16));
		mKey1 = Md5Util.md5(pwd.substring(16, pwd.length()));

		String time=encryptedTxt.substring(0, 4);
		String mcryptkey = mKey0+ Md5Util.md5(mKey0+time);
		int j = 0;
		int i = 0;
		int[] k = new int[128];
		int[] mbox = new int[128];
		int mcryptkeyLength = mcryptkey.length();
		
		encryptedTxt=encryptedTxt.substring(4,encryptedTxt.length());
		byte[] decoded = Base64.decode(encryptedTxt, Base64.DEFAULT);
		// A body that decodes to nothing returns null.
		if(decoded==null||decoded.length==0){
			return null;
		}
		encryptedTxt=new String(decoded);
		
		int encryptedTxtLength = encryptedTxt.length();
		for (i = 0; i < 128; i++) {
			mbox[i] = i;
		}
		for (i = 0; i < 128; i++) {
			k[i] = mcryptkey.charAt(i % mcryptkeyLength);
		}
		int a = 0;
		for (i = 0; i < 128; i++) {
			a = mbox[i];
			j = (j + a + k[i]) % 128;
			mbox[i] = mbox[j];
			mbox[j] = a;
		}
		a = 0;
		j = 0;
		int n = 0;
		int cipher = 0;
		int temp = 0;
		String plainText = "";
		for (n = 0; n < encryptedTxtLength; n++) {
			a++;
			a %= 128;
			j = (j + mbox[a]) % 128;
			temp = mbox[a];
			mbox[a] = mbox[j];
			mbox[j] = temp;
			cipher = mbox[(mbox[a] + mbox[j]) % 128];
			cipher = encryptedTxt.charAt(n) ^ cipher;
			plainText += String.valueOf((char) cipher);
		}
		if(plainText.length() >= 10){
			plainText.substring(0, 10);
			plainText.substring(10, plainText.length());
		}
		// Text shorter than the 26 characters dropped below yields an empty string instead of an
		// index exception.
		if(plainText.length() < 26){
			return "";
		}
		
		// skip the 10-character header and the 16-character check prefix
		plainText = plainText.substring(26, plainText.length());
		
		return plainText;
	}
}
