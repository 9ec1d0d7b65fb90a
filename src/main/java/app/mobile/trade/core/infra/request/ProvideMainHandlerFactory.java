package app.mobile.trade.core.infra.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideMainHandlerFactory {

    private ProvideMainHandlerFactory() {
    }

    public static RequestModule provideMainHandler(RequestModule module) {
        return module;
    }
}
