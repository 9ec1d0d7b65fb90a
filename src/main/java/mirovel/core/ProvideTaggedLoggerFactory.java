package mirovel.core;

import app.core.request.RequestQueue;

/**
 * Hands out the CoreModule's request queue.
 */
public final class ProvideTaggedLoggerFactory {

    private ProvideTaggedLoggerFactory() {
    }

    public static RequestQueue provide(CoreModule module) {
        return module.getRequestQueue();
    }
}
