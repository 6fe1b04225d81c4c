/*
 * Each subclass fixes a notification id and a text through the constructor. onReceive makes sure
 * the channel exists, then posts a notification whose tap opens SplashActivity. Because the id is
 * also the notify id, a second reminder from the same receiver replaces the first instead of
 * stacking.
 */
package com.midatix.audiocutter.videomeseringtone.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.R;

/**
 * Posts one reminder notification that opens the app. Each alarm's receiver gives its own id and
 * text.
 */
abstract class ReminderReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "reminders";
    private final int notificationId;
    private final String text;

    ReminderReceiver(int notificationId, String text) {
        this.notificationId = notificationId;
        this.text = text;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8 on; creating one with an existing id leaves it in
            // place, so repeating this on every broadcast adds no channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent openApp = new Intent(context, SplashActivity.class);
        // Needed to start an activity from a receiver's context, which has no task of its own.
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps each receiver's PendingIntent
        // separate; FLAG_UPDATE_CURRENT reuses an existing one with the same code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, openApp, PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel below removes the notification once it is tapped.
        manager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
