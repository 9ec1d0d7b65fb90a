package core.sdk.shared.base.infra.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class ProvideConfigFactory {

    private ProvideConfigFactory() {
    }

    public static RequestModule provide(RequestModule module) {
        return module;
    }
}
