package platform.core.android.base.common.network;

import app.core.request.AlarmNavigator;
import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module's request queue.
 */
public final class ProvideRequestEventBusFactory {

    private ProvideRequestEventBusFactory() {
    }

    public static AlarmNavigator provide(RequestModule module) {
        return module.getRequestQueue();
    }
}
