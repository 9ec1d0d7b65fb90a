package app.core.net.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class RequestUrlProvider {

    private RequestUrlProvider() {
    }

    public static RequestModule provideRequestUrl(RequestModule module) {
        return module;
    }
}
