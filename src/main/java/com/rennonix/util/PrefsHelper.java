/*
 * Reads and writes values in the default SharedPreferences; string values pass through DesCipher
 * with a key derived by Md5Util.md5 from the preference name, while booleans and longs are read as
 * stored.
 */
package com.rennonix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static String readSecureString(Context context, String secureKey, String value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String keys = Md5Util.md5(secureKey);
        // The stored entry sits under the plain secureKey, not the derived key; when it is absent,
        // the default value is passed through decrypt as well.
        String encryptData = sp.getString(secureKey, value);
        encryptData = DesCipher.decrypt(keys, encryptData);
        return encryptData;
    }

    public static boolean readBooleanPref(Context context, String keyBoolean) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing boolean reads as true.
        return sp.getBoolean(keyBoolean, true);
    }

    public static long readLongPref(Context context, String keyLong) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(keyLong, 0L);
    }

    public static void writeSecureString(Context context, String secureKey, String value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final String key = Md5Util.md5(secureKey);
        value = DesCipher.encrypt(key, value);
        // commit() writes synchronously before returning.
        sp.edit().putString(secureKey, value).commit();
    }
}
