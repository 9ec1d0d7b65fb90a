/*
 * Hands out the request queue held by a request module or the core module. Each module type has
 * two overloads, provide and provideRequestQueue, that make the same call.
 */
package app.mobile.trade.core.infra.request;

import app.core.request.RequestQueue;
import app.core.sdk.lib.common.network.RequestModule;
import mirovel.core.CoreModule;

/**
 * Provides the request queue of a request module or of the core module.
 */
public final class ProvideRequestQueueFactory {

    private ProvideRequestQueueFactory() {
    }

    public static RequestQueue provide(RequestModule module) {
        return module.getRequestQueue();
    }

    public static RequestQueue provideRequestQueue(RequestModule module) {
        return module.getRequestQueue();
    }

    /**
     * The core-module overloads read that module's own queue.
     */
    public static RequestQueue provide(CoreModule module) {
        return module.getRequestQueue();
    }

    public static RequestQueue provideRequestQueue(CoreModule module) {
        return module.getRequestQueue();
    }
}
