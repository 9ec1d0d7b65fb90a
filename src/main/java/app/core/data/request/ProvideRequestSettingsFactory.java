package app.core.data.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestSettingsFactory {

    private ProvideRequestSettingsFactory() {
    }

    public static RequestModule provideRequestSettings(RequestModule module) {
        return module;
    }
}
