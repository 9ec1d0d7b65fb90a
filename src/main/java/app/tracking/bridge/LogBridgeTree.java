/*
 * Extends LogTree so that each logging call keeps its base behaviour through super and is then
 * forwarded to the matching AppLogger method, which sends it to Crashlytics or Analytics.
 * Forwarded calls are dropped until AppLogger.init has run.
 */
package app.tracking.bridge;

import app.tracking.AppLogger;

import shared.app.android.core.log.LogTree;

public class LogBridgeTree extends LogTree {

    @Override
    public void logError(Throwable throwable) {
        // super runs first, so the base tree handles the entry even when AppLogger drops it.
        super.logError(throwable);
        AppLogger.logError(throwable);
    }

    @Override
    public void logMessage(String message) {
        super.logMessage(message);
        AppLogger.logMessage(message);
    }

    @Override
    public void logKeyValue(String key, String value) {
        super.logKeyValue(key, value);
        AppLogger.logKeyValue(key, value);
    }

    @Override
    public void logScreen(String screenName) {
        super.logScreen(screenName);
        AppLogger.logScreen(screenName);
    }

    @Override
    public void logItem(String itemId, String itemName) {
        super.logItem(itemId, itemName);
        AppLogger.logItem(itemId, itemName);
    }

    @Override
    public void logItemPair(String page, String panel, String item) {
        super.logItemPair(page, panel, item);
        AppLogger.logItemPair(page, panel, item);
    }
}
