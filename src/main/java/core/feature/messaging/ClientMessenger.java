package core.feature.messaging;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import mirovel.core.MirovelCore;

/**
 * Passes a push message to the open screens, which show it as an alert (the "intent_filter"
 * broadcast with the text under "EXTRAS_NOTIFICATION_CONTENT"), then runs the callback set for
 * incoming messages.
 */
public class ClientMessenger {

    static final String ACTION_MESSAGE = "intent_filter";
    static final String EXTRA_CONTENT = "EXTRAS_NOTIFICATION_CONTENT";

    private static ClientMessenger instance;

    private Runnable callback;

    public static synchronized ClientMessenger getInstance() {
        if (instance == null) {
            instance = new ClientMessenger();
        }
        return instance;
    }

    public synchronized void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void handleMessage(String message) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(EXTRA_CONTENT, message);
        LocalBroadcastManager.getInstance(MirovelCore.getContext()).sendBroadcast(intent);
        Runnable current;
        synchronized (this) {
            current = callback;
        }
        if (current != null) {
            current.run();
        }
    }
}
