/*
 * Single kind for authorized calls: a GET that is never a form, matching
 * RequestType.CLOUD_GET_AUTHORIZATION.
 */
package app.core.sdk.lib.common.network;

import app.core.request.RequestKind;

public enum AuthorizationType implements RequestKind {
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
