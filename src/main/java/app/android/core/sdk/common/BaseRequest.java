package app.android.core.sdk.common;

import com.mirovel.android.core.utilities.model.NameValue;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;

/**
 * Base of the alarm server requests. A subclass gives its URL through buildUrl or through
 * createHttpRequest, and the hooks that report the outcome follow that choice:
 * <ul>
 * <li>buildUrl / buildParams: a JSON reply goes to onSuccess, any other reply text (a code, such
 * as a count) to onCodeSuccess, and a failure or an empty reply to onFailure(LoadingEvent);</li>
 * <li>createHttpRequest / getParams: a reply goes to onFailure(event, body), a failure to
 * onStart(event, message) and an empty reply to onResult(LoadingEvent), as these subclasses read
 * them.</li>
 * </ul>
 * The user id, session id and credentials come from the alarm server's configuration.
 */
public abstract class BaseRequest extends NetworkRequest {

    static final String USER_ID = ".user";
    static final String SESSION_ID = ".session";
    static final String AUTHORIZATION = ".authorization";
    static final String API_CODE = ".apicode";

    private boolean codeReplies;

    protected abstract RequestKind getMethod();

    public abstract String getRequestName();

    protected HttpRequest buildUrl() {
        return null;
    }

    protected HttpRequest createHttpRequest() {
        return null;
    }

    protected RequestParams buildParams() {
        return getParams();
    }

    protected RequestParams getParams() {
        return null;
    }

    protected List<NameValue> getHeaders() {
        return null;
    }

    protected void onSuccess(RequestEvent event, String response) {
    }

    protected void onCodeSuccess(RequestEvent event, String code) {
    }

    protected void onFailure(LoadingEvent event) {
    }

    protected void onStart(RequestEvent event, String message) {
    }

    protected void onResult(LoadingEvent event) {
    }

    protected void onFailure(RequestEvent event, String response) {
    }

    @Override
    protected Call createCall() {
        HttpRequest url = buildUrl();
        codeReplies = url != null;
        if (url == null) {
            url = createHttpRequest();
        }
        return url == null ? null : call(getMethod(), url, buildParams(), null, getHeaders(), null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        String text = body.trim();
        if (!codeReplies) {
            onFailure(event, body);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            onSuccess(event, body);
        } else {
            onCodeSuccess(event, text);
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        if (codeReplies) {
            onFailure(new LoadingEvent(false));
        } else {
            onStart(event, message);
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        if (codeReplies) {
            onFailure(event);
        } else {
            onResult(event);
        }
    }

    /**
     * Reports a reply the request could not use as a FAIL_PARSE failure.
     */
    protected void handleError(String response) {
        fail(ErrorType.FAIL_PARSE, 0, response, "", "");
    }

    protected ServerAddress getEnvironment() {
        return getServerAddress(ServerType.ALARM_SERVER);
    }

    protected String getUserId() {
        return coreConfiguration.getValue(ServerType.ALARM_SERVER.getKey() + USER_ID);
    }

    protected String getSessionId() {
        return coreConfiguration.getValue(ServerType.ALARM_SERVER.getKey() + SESSION_ID);
    }

    protected Credentials getCredentials() {
        String key = ServerType.ALARM_SERVER.getKey();
        return new Credentials(coreConfiguration.getValue(key + AUTHORIZATION), coreConfiguration.getValue(key + API_CODE));
    }

    /**
     * The values the alarm server identifies the app and its user by.
     */
    public static final class Credentials {
        private final String authorization;
        private final String apiCode;

        public Credentials(String authorization, String apiCode) {
            this.authorization = authorization;
            this.apiCode = apiCode;
        }

        public String getAuthorization() {
            return authorization;
        }

        public String getApiCode() {
            return apiCode;
        }
    }
}
