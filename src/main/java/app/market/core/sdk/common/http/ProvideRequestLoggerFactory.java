package app.market.core.sdk.common.http;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestLoggerFactory {

    private ProvideRequestLoggerFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
