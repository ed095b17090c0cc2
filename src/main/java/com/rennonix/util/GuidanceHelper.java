/*
 * Marks the guidance screen as seen by writing isShow=false to the private "guidance" preferences,
 * then finishes the calling activity.
 */
package com.rennonix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

public final class GuidanceHelper {
    private GuidanceHelper() {
    }

    public static void dismissGuidance(FragmentActivity sourceContext) {
        final SharedPreferences guidanceStatus =
                sourceContext.getSharedPreferences("guidance", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = guidanceStatus.edit();
        editor.putBoolean("isShow", false);
        // commit() writes synchronously, so the flag is stored before the activity closes.
        editor.commit();
        sourceContext.finish();
    }
}
