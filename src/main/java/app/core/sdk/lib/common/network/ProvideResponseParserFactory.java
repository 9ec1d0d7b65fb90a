package app.core.sdk.lib.common.network;


/**
 * Provides the module the request is set up with.
 */
public final class ProvideResponseParserFactory {

    private ProvideResponseParserFactory() {
    }

    public static RequestModule provideResponseParser(RequestModule module) {
        return module;
    }
}
