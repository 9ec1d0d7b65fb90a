/*
 * Routes log, crash and analytics calls to Firebase once init has run. init turns on crash
 * collection and analytics, then plants LogBridgeTree so that Logger output flows back into these
 * static log methods. Each log method does nothing before init and otherwise hands its Firebase
 * call to BackgroundExecutor.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.tracking.bridge.LogBridgeTree;
import app.tracking.crashlytics.CrashReporter;
import app.tracking.firebase.FirebaseEvents;

import app.android.core.sdk.support.thread.BackgroundExecutor;
import shared.app.android.core.log.Logger;

public class AppLogger {

    /**
     * init sets this before Logger.plant, so calls forwarded by the newly planted tree are not
     * dropped.
     */
    private static boolean initialized;
    private static Context appContext;

    public static void init(Context context, LoggerFactory loggerFactory) {
        appContext = context;

        // The debuggable flag bit in ApplicationInfo decides the mode passed to Logger.setup.
        boolean isDebugBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Uses the application class name when one is set, otherwise the label string resource.
        String appName = appContext.getApplicationInfo().name != null ? appContext.getApplicationInfo().name :
                appContext.getString(appContext.getApplicationInfo().labelRes);

        CrashReporter.enableCollection();
        FirebaseEvents.init(appContext);
        initialized = true;

        Logger.plant(new LogBridgeTree());
        Logger.setup(isDebugBuild, appName);
    }

    public static void logError(final Throwable exception) {
        if (!initialized) {
            return;
        }

        // The Crashlytics call runs through BackgroundExecutor instead of on the caller.
        BackgroundExecutor.execute(() -> {
            CrashReporter.recordException(exception);
        });
    }

    public static void logItem(final String itemId, final String itemName) {
        if (!initialized) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            FirebaseEvents.logItemView(itemId, itemName);
        });
    }

    public static void logItemPair(final String page, final String panel, final String itemName) {
        if (!initialized) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            FirebaseEvents.logItemPairView(page, panel, itemName);
        });
    }

    public static void logScreen(final String screenName) {
        if (!initialized) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            FirebaseEvents.logScreenView(screenName);
            // Screen views also go to Logger, with "Event" as the first argument.
            Logger.log("Event", screenName);
        });
    }

    public static void logKeyValue(final String key, final String value) {
        if (!initialized) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            CrashReporter.setCustomKey(key, value);
        });
    }

    public static void logMessage(final String message) {
        if (!initialized) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            CrashReporter.logMessage(message);
        });
    }
}
