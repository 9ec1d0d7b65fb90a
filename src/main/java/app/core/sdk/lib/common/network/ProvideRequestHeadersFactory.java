package app.core.sdk.lib.common.network;


/**
 * Provides the module the request is set up with.
 */
public final class ProvideRequestHeadersFactory {

    private ProvideRequestHeadersFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }

    public static RequestModule provideRequestHeaders(RequestModule module) {
        return module;
    }
}
