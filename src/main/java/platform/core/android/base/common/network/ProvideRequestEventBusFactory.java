/*
 * Static provider that hands out the request queue held by the given module; the private
 * constructor keeps it from being instantiated.
 */
package platform.core.android.base.common.network;

import app.core.request.RequestQueue;
import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module's request queue.
 */
public final class ProvideRequestEventBusFactory {

    private ProvideRequestEventBusFactory() {
    }

    public static RequestQueue provide(RequestModule module) {
        return module.getRequestQueue();
    }
}
