package mirovel.core;

import app.core.request.AlarmNavigator;

/**
 * Hands out the CoreModule's request queue.
 */
public final class ProvideTaggedLoggerFactory {

    private ProvideTaggedLoggerFactory() {
    }

    public static AlarmNavigator provide(CoreModule module) {
        return module.getRequestQueue();
    }
}
