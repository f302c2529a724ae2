package com.zalsanex.KanakkuBook;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsanex.DainandinaKharcuPustaka.R;

import installations.MessagingClient;


public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shows a notification for the received message, then logs the token
     * @param remoteMessage the received message
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only notification payloads produce a notification; data-only messages go straight to the
        // token logging.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            //Calling method to generate notification
            sendMyNotification(title, body);
        }

        // Every received message fetches a token and passes it to onNewToken, which only logs it.
        onNewToken(getToken());

    }

    /**
     * Here we generate the token
     * @return the token result as text
     */
    private String getToken() {

        // The result of getToken(true) is converted with toString, and that string is what gets
        // logged.
        return MessagingClient.getInstance(FirebaseApp.getInstance()).getToken(true).toString();

    }

    /**
     * Logs the given token
     * @param token the token
     */
    @Override
    public void onNewToken(String token) {
        Log.d("FCM Service Token", "Refreshed token: " + token);

    }

    /**
     * Shows the message in a notification with a custom layout
     * @param title the title
     * @param body the body
     */
    private void sendMyNotification(String title, String body) {

        final String CHANNEL_ID = "notification_channel";
        Intent intent = new Intent(MyFirebaseMessagingService.this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
        // Request code 0 means every notification reuses the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // CHANNEL_ID is the channel created below on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);

        // The array is read as alternating wait and vibrate durations of one second each.
        long[] vibrate = {1000, 1000, 1000, 1000, 1000};
        builder.setVibrate(vibrate);
        builder.setOnlyAlertOnce(true);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        style.bigText(body);
        builder.setStyle(style);
        builder.setContentIntent(pendingIntent);
        // Remote Notifications in the notification tray
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notifications);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, body);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
        builder.setContent(remoteViews);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only on API 26 and later. Creating a channel again with the
        // same id keeps its existing settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "web_app";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Use the notificationManager.notify Methods

        notificationManager.notify(0, builder.build());
    }

}
