package app.core.data.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestSessionFactory {

    private ProvideRequestSessionFactory() {
    }

    public static RequestModule provideRequestSession(RequestModule module) {
        return module;
    }
}
