package app.mobile.trade.core.infra.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideErrorHandlerFactory {

    private ProvideErrorHandlerFactory() {
    }

    public static RequestModule provideErrorHandler(RequestModule module) {
        return module;
    }
}
