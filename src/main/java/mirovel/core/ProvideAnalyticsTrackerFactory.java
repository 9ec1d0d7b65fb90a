/*
 * Returns the analytics tracker a CoreModule made in its constructor; provide,
 * provideAnalyticsTracker and proxyProvideAnalyticsTracker are three names for one call.
 */
package mirovel.core;

/**
 * Hands out the CoreModule's analyticsTracker.
 */
public final class ProvideAnalyticsTrackerFactory {

    private ProvideAnalyticsTrackerFactory() {
    }

    public static AnalyticsTracker provide(CoreModule module) {
        return module.getAnalyticsTracker();
    }

    public static AnalyticsTracker provideAnalyticsTracker(CoreModule module) {
        return provide(module);
    }

    public static AnalyticsTracker proxyProvideAnalyticsTracker(CoreModule module) {
        return provide(module);
    }
}
