/*
 * Two request kinds: a GET without form data and a POST with its form flag set. Each pairs an HTTP
 * method with that flag, and neither is marked as needing authorization.
 */
package app.mobile.client.core.data.network;

import app.core.request.RequestKind;

public enum RequestMethod implements RequestKind {
    GENERIC_GET("GET", false),
    GENERIC_POST_FORM("POST", true);

    private final String httpMethod;
    private final boolean form;

    RequestMethod(String httpMethod, boolean form) {
        this.httpMethod = httpMethod;
        this.form = form;
    }

    @Override
    public String getHttpMethod() {
        return httpMethod;
    }

    @Override
    public boolean isForm() {
        return form;
    }

    @Override
    public boolean isAuthorized() {
        return false;
    }
}
