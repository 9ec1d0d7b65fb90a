package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google's Firebase Cloud Messaging service (not served here): the app's push
 * service extends it; a new registration token arrives in onNewToken and a push in
 * onMessageReceived. Nothing delivers pushes to it here.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
