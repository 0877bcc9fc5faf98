package com.valrenor.iplcricketlivetv.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.activity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * These are static, so the count and the stored lines last for the life of the process and are
     * shared by every message. They reset only when the process restarts.
     */
    static Integer notificationId = 0;
    static String[] notificationContent = new String[8];

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A push without a "message" entry in its data has nothing to show.
        if (remoteMessage.getData().get("message") == null) {
            return;
        }
        /*
        * here we are using increment int value for all notification
        */
        ++notificationId;
        // Expects a "message" entry in the data payload; the notification payload is only logged.
        String message = remoteMessage.getData().get("message");
        sendNotification(message);
    }

    /**
     * Create and show a notification containing the received message.
     *
     * @param messageBody message received.
     */
    private void sendNotification(String messageBody) {
        Intent intent1 = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are closed when the notification
        // is opened.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // Only the first eight messages are kept. The slot is notificationId - 1, so the third
        // message goes to index 2.
        if (notificationId <= 8) {
            notificationContent[notificationId - 1] = messageBody;
        }
        // The first message shows as plain text. Later ones switch to an inbox list with a count,
        // for example "3 notifications".
        if (notificationId <= 1) {
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } else {

            NotificationCompat.InboxStyle noInboxStyle = new NotificationCompat.InboxStyle();
            // Adds the stored messages as lines of the inbox
            for (int i = 0; i < notificationContent.length; i++) {
                noInboxStyle.addLine(notificationContent[i]);
            }
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(noInboxStyle.
                            setBigContentTitle(getString(R.string.app_name))
                            .setSummaryText(notificationId + " notifications"))
                    .setContentText(notificationId + " notifications from " + getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The id is always 1, so each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
