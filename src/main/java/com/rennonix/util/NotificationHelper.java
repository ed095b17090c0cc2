/*
 * Posts a single auto-cancelling notification whose tap opens TheHomePageActivity once, with the
 * device's default sound, vibration and lights.
 */
package com.rennonix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.rennonix.R;
import com.rennonix.activity.TheHomePageActivity;

public final class NotificationHelper {

  /**
   * Shows a notification with the given text that opens the home page when tapped.
   */
  public static void showNotification(final Context context, final String text) {
    final NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    final NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
    // DEFAULT_ALL turns on the default sound, vibration and lights; it is applied just before
    // posting.
    final int defaults = Notification.DEFAULT_ALL;
    notification.setSmallIcon(R.drawable.app_icon);
    notification.setAutoCancel(true);
    notification.setContentTitle("微校");
    notification.setContentText(text);
    notification.setTicker("您有新消息");
    // A one-shot PendingIntent can be sent only once; its request code 1011 matches the
    // notification id.
    final PendingIntent pendingIntent =
        PendingIntent.getActivity(context, 1011, new Intent(context, TheHomePageActivity.class),
                                  PendingIntent.FLAG_ONE_SHOT);
    notification.setContentIntent(pendingIntent);
    notification.setDefaults(defaults);
    // Every call reuses id 1011, so a new notification replaces the one this helper posted earlier
    // instead of stacking beside it.
    notificationManager.notify(1011, notification.getNotification());
  }
}
