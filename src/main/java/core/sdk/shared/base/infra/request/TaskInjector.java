package core.sdk.shared.base.infra.request;

import app.core.request.RequestInjector;

/**
 * Sets the request parts and app services on a request, under the names this package's components use.
 */
public final class TaskInjector extends RequestInjector {

    private TaskInjector() {
    }
}
