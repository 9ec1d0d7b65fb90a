package app.core.common.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestParserFactory {

    private ProvideRequestParserFactory() {
    }

    public static RequestModule proxyProvideRequestParser(RequestModule module) {
        return module;
    }
}
