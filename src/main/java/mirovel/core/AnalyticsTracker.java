package mirovel.core;

import shared.app.android.core.log.Logger;

/**
 * Records what the user does, as screen, category and action, through the app's event log.
 */
public class AnalyticsTracker {

    public void track(String screen, String category, String action) {
        Logger.trackEvent(screen, category, action);
    }
}
