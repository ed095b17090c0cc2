/*
 * Opens AffirmAowStuActivity and passes the caller's int under the "type" extra so the activity
 * can read it back.
 */
package com.rennonix.util;

import android.content.Context;
import android.content.Intent;

import com.rennonix.activity.AffirmAowStuActivity;

public final class AffirmAowLauncher {

	public static void launch(Context context, int type) {
		Intent intent = new Intent(context, AffirmAowStuActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

}
