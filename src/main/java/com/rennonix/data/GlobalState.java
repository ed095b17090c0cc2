/*
 * Process-wide mutable statics: a login flag, default credentials, version info, last error text
 * and a map of MultiUserChat objects keyed by string, all shared without synchronization.
 */
package com.rennonix.data;

import com.rennonix.model.Versions;

import java.util.HashMap;

import org.jivesoftware.smackx.muc.MultiUserChat;

public final class GlobalState {

	public static boolean loggedIn = false;

	public static String defaultName = "";

	public static String defaultPassword = "";

	/**
	 * The * accepts zero digits, while NUMBER_REGEX's + needs at least one.
	 */
	public static String digitsPattern = "[0-9]*";

	public static final String NUMBER_REGEX = "[0-9]+";

	public static Versions versions = null;

	public static String lastError = "";

	public static final HashMap<String, MultiUserChat> mucChats = new HashMap();

	public static final String[] emptyStrings = { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"" };

	public static final String[][] emptyStringTable= new String[][]{
			{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "" }
		};
	
}
