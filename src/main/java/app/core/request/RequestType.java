/*
 * Gives four request kinds a fixed HTTP method and authorization flag. isForm returns false for
 * every constant, including the POST one, so none of them sends its parameters as a form.
 */
package app.core.request;

public enum RequestType implements RequestKind {
    GENERIC_GET("GET", false),
    GENERIC_GET_DELETE("DELETE", false),
    CLOUD_GET_AUTHORIZATION("GET", true),
    TRADE_SERVER_POST("POST", false);

    private final String httpMethod;
    private final boolean authorized;

    RequestType(String httpMethod, boolean authorized) {
        this.httpMethod = httpMethod;
        this.authorized = authorized;
    }

    @Override
    public String getHttpMethod() {
        return httpMethod;
    }

    @Override
    public boolean isForm() {
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return authorized;
    }
}
