package app.core.request;

/**
 * How a kind of request goes over HTTP: its method, whether a POST carries the parameters as a
 * form, and whether it needs the cloud authorization header.
 */
public interface RequestKind {

    String getHttpMethod();

    boolean isForm();

    boolean isAuthorized();
}
