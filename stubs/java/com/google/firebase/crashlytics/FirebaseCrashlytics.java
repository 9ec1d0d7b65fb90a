package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (Google services, not served here): reports go to the log
 * while collection is enabled, and are sent nowhere.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable exception) {
        if (collectionEnabled) Log.e(TAG, "non-fatal", exception);
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) Log.i(TAG, key + "=" + value);
    }

    public void log(String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }
}
