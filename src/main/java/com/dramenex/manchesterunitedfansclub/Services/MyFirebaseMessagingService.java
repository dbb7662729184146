/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived builds the tap intent and, on Android O and later,
 * registers a notification channel. It then takes the title and text from the message's data map
 * or from its notification payload, and posts the result.
 */
package com.dramenex.manchesterunitedfansclub.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dramenex.manchesterunitedfansclub.Activities.MainActivity;
import com.dramenex.manchesterunitedfansclub.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String notificationTitle = getResources().getString(R.string.notification_title);
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the
        // task, rather than stacking another copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the pending intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and there a notification without a channel id is not
        // shown. The channel is therefore created on every message (a repeat call with the same id
        // keeps the single channel) and attached to the builder.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getResources().getString(R.string.default_notification_channel_id);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getResources().getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
        }
        // When the data has entries, its "title" and "body" values are shown; otherwise the fixed title
        // string and the notification body are used.
        if (remoteMessage.getData().size() > 0) {
            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
            notificationBuilder.setContentText(remoteMessage.getData().get("body"));
        } else {
            notificationBuilder.setContentTitle(notificationTitle);
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        }
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.noti_icon);
        notificationBuilder.setContentIntent(pendingIntent);
        // The fixed id of 0 makes each new message replace the notification still showing from the
        // previous one, instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
