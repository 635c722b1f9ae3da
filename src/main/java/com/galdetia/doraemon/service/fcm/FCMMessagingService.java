/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into a system
 * notification that opens MainActivity when tapped. onMessageReceived passes the message to
 * showNotification. showNotification takes the title and body from the notification part when
 * there is one, and otherwise from the data keys "title" and "content". When the message carries
 * data, it attaches the whole message to the launch intent, then posts the notification on channel
 * "my_channel_01". onNewToken stores each refreshed registration token in the SessionHolder
 * singleton.
 */
package com.galdetia.doraemon.service.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.session.SessionHolder;
import com.repaas.fitness.beliefit.R;

public class FCMMessagingService extends FirebaseMessagingService {

    private void showNotification(Context context, RemoteMessage remoteMessage) {
        Log.d("FCM_FirebaseMessagingService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCM_FirebaseMessagingService", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("FCM_FirebaseMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        Intent intent = new Intent(context, MainActivity.class);
        if(remoteMessage.getData().size() > 0){
            // RemoteMessage is Parcelable, so the whole message travels in the intent under the
            // key "MainActivity"; messages with only a notification part carry no extra.
            intent.putExtra(MainActivity.class.getSimpleName(), remoteMessage);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so each new message overwrites the extras seen by an earlier notification
        // that is still showing.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // With no notification part and no matching data keys, title and content are null and the
        // notification shows no text there.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : remoteMessage.getData().get("title");
        String content = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("content");

        // This id must match channelId below, because on Android O and later a notification posted
        // to an unregistered channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_01");
        builder.setSmallIcon(R.mipmap.fitness);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // use below lines to configure notification on Android-O
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            String channelName = "Simplified Coding Notification";
            String channelDescription = "www.simplifiedcoding.net";
            String channelId = "my_channel_01";

            // Creating a channel that already exists only updates its name and description, so
            // repeating this for every message is harmless. The importance, lights and vibration
            // set here apply only when the channel is first created.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
        // A fixed id means each new notification replaces the previous one instead of stacking
        // beside it.
        int notificationId = 1;
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showNotification(FCMMessagingService.this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SessionHolder.getInstance().setValue(token);
    }
}
