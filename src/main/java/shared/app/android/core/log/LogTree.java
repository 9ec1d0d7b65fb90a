package shared.app.android.core.log;

import android.util.Log;

/**
 * Receiver planted into {@link Logger}: gets the errors, messages and events the app reports.
 * The base tree writes each call to logcat while debug logging is on; subclasses forward them
 * further (crash reporting, analytics) after calling super.
 */
public class LogTree {

    public void logError(Throwable throwable) {
        if (Logger.isDebugEnabled()) {
            Log.e(Logger.getAppTag(), "error", throwable);
        }
    }

    public void logMessage(String message) {
        if (Logger.isDebugEnabled()) {
            Log.d(Logger.getAppTag(), "message: " + message);
        }
    }

    public void logKeyValue(String key, String value) {
        if (Logger.isDebugEnabled()) {
            Log.d(Logger.getAppTag(), "key: " + key + " = " + value);
        }
    }

    public void logScreen(String screenName) {
        if (Logger.isDebugEnabled()) {
            Log.d(Logger.getAppTag(), "screen: " + screenName);
        }
    }

    public void logItem(String itemId, String itemName) {
        if (Logger.isDebugEnabled()) {
            Log.d(Logger.getAppTag(), "item: " + itemId + " - " + itemName);
        }
    }

    public void logItemPair(String page, String panel, String item) {
        if (Logger.isDebugEnabled()) {
            Log.d(Logger.getAppTag(), "item: " + page + " / " + panel + " / " + item);
        }
    }
}
