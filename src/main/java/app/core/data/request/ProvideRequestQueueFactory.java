/*
 * Two static providers that both hand out the module's request queue, as
 * NetworkRequest.getRequestQueue does when no queue was set.
 */
package app.core.data.request;

import app.core.request.RequestQueue;
import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module's request queue.
 */
public final class ProvideRequestQueueFactory {

    private ProvideRequestQueueFactory() {
    }

    public static RequestQueue provideRequestQueue(RequestModule module) {
        return module.getRequestQueue();
    }

    public static RequestQueue proxyProvideRequestQueue(RequestModule module) {
        return module.getRequestQueue();
    }
}
