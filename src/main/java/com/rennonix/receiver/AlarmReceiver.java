/*
 * Turns an alarm broadcast into a status-bar notification whose text is the intent's "time" extra
 * and whose tap opens ClassTableActivity.
 */
package com.rennonix.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.rennonix.R;
import com.rennonix.activity.ClassTableActivity;

public class AlarmReceiver extends BroadcastReceiver {  
    private NotificationManager notificationManager;  
    
    @Override  
    public void onReceive(final Context context, final Intent intent) {  
    	
    	// The sender must supply a "time" string extra, which becomes the notification body. An
    	// intent with no extras makes getExtras() return null, and this line then throws.
    	String content = intent.getExtras().getString("time");
        notificationManager = (NotificationManager) context  
                .getSystemService(Context.NOTIFICATION_SERVICE);  
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);  
        // small notification icon (drawable resource id)
        builder.setSmallIcon(R.drawable.app_icon);  
        
        //自动取消
        builder.setAutoCancel(true);
        //提示专用的;
        builder.setContentTitle("微校");  
        builder.setContentText(content);  
        builder.setTicker("您有新消息");  
         
        Intent notificationIntent = new Intent(context, ClassTableActivity.class);
        // Fixed request code 1001 with an extra-less intent, so each call matches the same
        // PendingIntent. It stays valid after use, so every posted notification can open it.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1001, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(mPendingIntent);  
       
        // DEFAULT_ALL turns on the system default sound, vibration and lights for this
        // notification.
        builder.setDefaults(Notification.DEFAULT_ALL);  
       
        Notification notification = builder.getNotification();  
        // Using the current time as the id gives each alarm its own notification instead of
        // replacing the last one. The cast keeps only the low 32 bits, so ids can be negative.
        int ui = (int) System.currentTimeMillis(); 
        notificationManager.notify(ui, notification);  
    }
}
