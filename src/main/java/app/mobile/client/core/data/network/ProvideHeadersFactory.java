package app.mobile.client.core.data.network;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideHeadersFactory {

    private ProvideHeadersFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
