/*
 * onMessageReceived reads the push's data, turning missing keys into "", and hands the title and
 * body to the subclass first. It then makes sure the alarm channel exists and takes the next
 * number from a process-wide counter. Finally it posts a notification whose tap intent the
 * subclass builds from the symbol code and variety. That number serves both as the count passed to
 * configureNotification and as the notification id.
 */
package com.mirovel.android.core.notifications.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows each alarm push as a notification that opens the pushed symbol. A push carries "title",
 * "body", "symbolCode" and "variety" (the kind of alarm) in its data. Subclasses register new
 * tokens, build the notification's intent and react to each message.
 */
public abstract class FcmNotificationService extends FirebaseMessagingService {

    /**
     * These are the data keys of a push; BaseNotificationActivity also uses KEY_SYMBOL_CODE and
     * KEY_VARIETY as the names of intent extras.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_SYMBOL_CODE = "symbolCode";
    public static final String KEY_VARIETY = "variety";

    /**
     * The same id both creates the channel and is given to every builder, so a notification always
     * goes to that channel.
     */
    static final String CHANNEL_ID = "alarms";

    /**
     * Counts the notifications posted by this process and is guarded by the class lock; it starts
     * again from zero in a new process.
     */
    private static int notificationCount;

    protected abstract void handleNewToken(String token);

    protected abstract PendingIntent buildContentIntent(Context context, String symbolCode, String variety);

    protected abstract void onNotificationReceived(String title, String body);

    /**
     * Shows the number of notifications shown so far on the notification.
     */
    protected void configureNotification(Context context, int count, NotificationCompat.Builder notificationBuilder) {
        notificationBuilder.setNumber(count);
    }

    @Override
    public void onNewToken(String token) {
        handleNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String title = value(data, KEY_TITLE);
        String body = value(data, KEY_BODY);
        // The subclass hears of the message before the notification is built.
        onNotificationReceived(title, body);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating an already existing id again does
            // not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int count;
        synchronized (FcmNotificationService.class) {
            // Pre-increment makes the first id 1. Because each message gets a new id,
            // notifications pile up instead of replacing each other.
            count = ++notificationCount;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent(this, value(data, KEY_SYMBOL_CODE), value(data, KEY_VARIETY)));
        // This runs after the builder is filled, so an override can change anything set above
        // before build.
        configureNotification(this, count, builder);
        manager.notify(count, builder.build());
    }

    private static String value(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }
}
