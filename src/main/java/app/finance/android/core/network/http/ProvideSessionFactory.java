package app.finance.android.core.network.http;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideSessionFactory {

    private ProvideSessionFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
