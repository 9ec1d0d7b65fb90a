package app.finance.android.core.network.http;

import app.core.request.RequestInjector;

/**
 * Sets the request parts and app services on a request, under the names this package's components use.
 */
public final class HttpRequest_MembersInjector extends RequestInjector {

    private HttpRequest_MembersInjector() {
    }
}
