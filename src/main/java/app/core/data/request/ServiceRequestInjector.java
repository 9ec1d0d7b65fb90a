package app.core.data.request;

import app.core.request.RequestInjector;

/**
 * Sets the request parts and app services on a request, under the names this package's components use.
 */
public final class ServiceRequestInjector extends RequestInjector {

    private ServiceRequestInjector() {
    }
}
