/*
 * The single request kind here: a GET, not a form, that carries the configured Authorization
 * header when one is set.
 */
package app.core.common.request;

import app.core.request.RequestKind;

public enum RequestEndpoint implements RequestKind {
    CLOUD_GET_AUTHORIZATION;

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Override
    public boolean isForm() {
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return true;
    }
}
