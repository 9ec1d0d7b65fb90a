package app.core.common.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestCacheFactory {

    private ProvideRequestCacheFactory() {
    }

    public static RequestModule proxyProvideRequestCache(RequestModule module) {
        return module;
    }
}
