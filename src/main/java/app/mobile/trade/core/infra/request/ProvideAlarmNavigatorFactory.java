package app.mobile.trade.core.infra.request;

import app.core.request.AlarmNavigator;
import app.core.sdk.lib.common.network.RequestModule;
import mirovel.core.CoreModule;

/**
 * Provides the request queue of a request module or of the core module.
 */
public final class ProvideAlarmNavigatorFactory {

    private ProvideAlarmNavigatorFactory() {
    }

    public static AlarmNavigator provide(RequestModule module) {
        return module.getRequestQueue();
    }

    public static AlarmNavigator provideAlarmNavigator(RequestModule module) {
        return module.getRequestQueue();
    }

    public static AlarmNavigator provide(CoreModule module) {
        return module.getRequestQueue();
    }

    public static AlarmNavigator provideAlarmNavigator(CoreModule module) {
        return module.getRequestQueue();
    }
}
