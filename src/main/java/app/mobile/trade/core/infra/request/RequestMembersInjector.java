package app.mobile.trade.core.infra.request;

import app.core.request.RequestInjector;

/**
 * Sets the request parts and app services on a request, under the names this package's components use.
 */
public final class RequestMembersInjector extends RequestInjector {

    private RequestMembersInjector() {
    }
}
