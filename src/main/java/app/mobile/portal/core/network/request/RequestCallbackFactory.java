package app.mobile.portal.core.network.request;

import app.core.sdk.lib.common.network.RequestModule;

/**
 * Provides the module the request is set up with.
 */
public final class RequestCallbackFactory {

    private RequestCallbackFactory() {
    }

    public static RequestModule create(RequestModule module) {
        return module;
    }
}
