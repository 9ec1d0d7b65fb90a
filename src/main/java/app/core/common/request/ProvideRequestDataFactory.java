package app.core.common.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestDataFactory {

    private ProvideRequestDataFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
