/*
 * Thin static wrappers over the FirebaseCrashlytics singleton that enable collection, record
 * exceptions, set custom keys and add log lines, fetching the instance on each call.
 */
package app.tracking.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

    public static void enableCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static void recordException(Throwable exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
