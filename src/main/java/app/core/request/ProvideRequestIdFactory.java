package app.core.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestIdFactory {

    private ProvideRequestIdFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
