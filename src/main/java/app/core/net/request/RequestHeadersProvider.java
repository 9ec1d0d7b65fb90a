package app.core.net.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class RequestHeadersProvider {

    private RequestHeadersProvider() {
    }

    public static RequestModule provideRequestHeaders(RequestModule module) {
        return module;
    }
}
