/*
 * Returns the request queue held by the given request module, so callers take their queue from
 * that module.
 */
package app.core.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module's request queue.
 */
public final class ProvideRequestExecutorFactory {

    private ProvideRequestExecutorFactory() {
    }

    public static RequestQueue provide(RequestModule module) {
        return module.getRequestQueue();
    }
}
