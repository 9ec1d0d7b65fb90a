/*
 * Sends analytics events through a FirebaseAnalytics instance stored by init. Every log method
 * does nothing until init has run, and all of them send the VIEW_ITEM event with different
 * parameters.
 */
package app.tracking.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvents {

    private static FirebaseAnalytics analytics;

    public static void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    public static void logItemView(String itemId, String itemName) {
        if (analytics != null) {
            Bundle parameters = new Bundle();
            parameters.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            parameters.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters);
        }
    }

    /**
     * Sends two VIEW_ITEM events. For example, page Home, panel Top and item Gold give one event
     * with category Screen and name Home, then one with category Top and name Gold.
     */
    public static void logItemPairView(String page, String panel, String item) {
        if (analytics != null) {
            Bundle parameters = new Bundle();
            parameters.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen");
            parameters.putString(FirebaseAnalytics.Param.ITEM_NAME, page);
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters);

            // A new Bundle keeps the first event's parameters out of the second.
            parameters = new Bundle();
            parameters.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, panel);
            parameters.putString(FirebaseAnalytics.Param.ITEM_NAME, item);
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters);
        }
    }

    /**
     * Same shape as the first event in logItemPairView.
     */
    public static void logScreenView(String screenName) {
        if (analytics != null) {
            Bundle parameters = new Bundle();
            parameters.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen");
            parameters.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters);
        }
    }
}
