package app.core.data.request;

import app.core.request.AlarmNavigator;
import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module's request queue.
 */
public final class ProvideRequestQueueFactory {

    private ProvideRequestQueueFactory() {
    }

    public static AlarmNavigator provideRequestQueue(RequestModule module) {
        return module.getRequestQueue();
    }

    public static AlarmNavigator proxyProvideRequestQueue(RequestModule module) {
        return module.getRequestQueue();
    }
}
