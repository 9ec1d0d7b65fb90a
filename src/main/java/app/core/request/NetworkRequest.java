package app.core.request;

import com.mirovel.android.core.utilities.model.NameValue;

import app.core.sdk.lib.common.network.RequestCallbackHolder;
import app.core.sdk.lib.common.network.RequestModule;
import app.core.settings.CoreConfiguration;
import app.market.core.sdk.common.http.RequestBody;
import core.client.sdk.base.model.error.ErrorType;
import core.sdk.shared.base.infra.request.PinningMode;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import platform.core.android.base.service.http.HttpClient;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one request implementation under every request family's base class. On a queue thread it
 * builds the call from the family's hooks, sends it with the HttpClient and sorts the answer;
 * the family hook for that outcome then runs on the main thread: a 2xx reply with a body is a
 * success, an empty 2xx reply reports a finished LoadingEvent, anything else is a failure event
 * with its ErrorType (FAIL_CANNOT_REACH_SERVER / FAIL_CONNECTION when no answer came,
 * NOT_AUTHORIZED for 401 and 403, FAIL_SERVER for other error statuses, FAIL_PARAMETERS when the
 * hooks give nothing to send). Server addresses come from the CoreConfiguration.
 */
public abstract class NetworkRequest implements RequestCallbackHolder {

    static final String PIN = ".pin";
    static final String PINNING = ".pinning";
    static final String AUTHORIZATION = ".authorization";

    protected CoreConfiguration coreConfiguration;
    protected HttpClient httpClient;
    protected RequestQueue requestQueue;
    protected RequestModule requestModule;
    protected Object analyticsTracker;
    protected Object logger;
    protected Object networkClient;
    protected Object orderService;
    protected Object portfolioService;
    protected Object preferenceStore;
    protected Object quoteService;
    protected Object repository;
    protected Object storage;
    protected Object tradeService;
    protected Object featureRegistry;

    volatile boolean cancelled;

    /**
     * Builds the call from the family's hooks; null when there is nothing to send.
     */
    protected abstract Call createCall();

    protected abstract void deliverSuccess(RequestEvent event, String body);

    protected abstract void deliverFailure(RequestEvent event, String message);

    protected abstract void deliverEmpty(LoadingEvent event);

    @Override
    public Runnable perform() {
        Call call;
        try {
            call = createCall();
        } catch (RuntimeException e) {
            return () -> {
                throw e;
            };
        }
        if (cancelled) {
            return null;
        }
        if (call == null) {
            RequestEvent event = new RequestEvent(ErrorType.FAIL_PARAMETERS, 0, "", "", "");
            return () -> deliverFailure(event, "");
        }
        HttpClient.Response response;
        try {
            response = getHttpClient().execute(call.method, call.url, call.headers, call.body,
                    call.contentType, call.certificatePin);
        } catch (IOException e) {
            ErrorType type = e instanceof UnknownHostException || e instanceof ConnectException
                    || e instanceof SocketTimeoutException ? ErrorType.FAIL_CANNOT_REACH_SERVER : ErrorType.FAIL_CONNECTION;
            String message = String.valueOf(e.getMessage());
            RequestEvent event = new RequestEvent(type, 0, message, "", "");
            return () -> deliverFailure(event, message);
        }
        String body = response.getBody();
        String lastModified = response.getLastModified() == null ? "" : response.getLastModified();
        if (!response.isSuccessful()) {
            ErrorType type = response.getCode() == 401 || response.getCode() == 403
                    ? ErrorType.NOT_AUTHORIZED : ErrorType.FAIL_SERVER;
            RequestEvent event = new RequestEvent(type, response.getCode(), body, "", lastModified);
            return () -> deliverFailure(event, body);
        }
        if (body.trim().isEmpty()) {
            return () -> deliverEmpty(new LoadingEvent(false));
        }
        RequestEvent event = new RequestEvent(ErrorType.SUCCESS, response.getCode(), "", "", lastModified);
        return () -> deliverSuccess(event, body);
    }

    /**
     * Stops this request: a call not yet sent is not sent, and nothing is reported.
     */
    public void cancel() {
        cancelled = true;
        getRequestQueue().cancel(this);
    }

    /**
     * Reports a failure found after the answer arrived, such as a body that does not parse.
     */
    protected void fail(ErrorType type, int code, String message, String title, String lastModified) {
        deliverFailure(new RequestEvent(type, code, message, title, lastModified), message);
    }

    protected HttpClient getHttpClient() {
        return httpClient != null ? httpClient : getRequestModule().getHttpClient();
    }

    protected RequestQueue getRequestQueue() {
        return requestQueue != null ? requestQueue : getRequestModule().getRequestQueue();
    }

    protected RequestModule getRequestModule() {
        if (requestModule == null) {
            requestModule = new RequestModule();
        }
        return requestModule;
    }

    /**
     * The configured address of the server, with its certificate pin settings.
     */
    protected ServerAddress getServerAddress(ServerType server) {
        String pinning = coreConfiguration.getValue(server.getKey() + PINNING);
        return new ServerAddress(coreConfiguration.getServerAddress(server.getKey()),
                coreConfiguration.getValue(server.getKey() + PIN),
                pinning == null || pinning.isEmpty() ? null : PinningMode.valueOf(pinning));
    }

    /**
     * A call of the given kind to the request's address. Parameters go into the query, or into
     * the body of a form POST; the body text is posted, or appended to the query of any other
     * call. A certificate pin, when given, must match the server's certificate.
     */
    protected Call call(RequestKind kind, HttpRequest request, RequestParams params, RequestBody body,
                        List<NameValue> headers, String certificatePin) {
        boolean post = "POST".equals(kind.getHttpMethod());
        String query = params == null ? "" : params.toQuery();
        String text = body == null ? null : body.getContent();
        String content = null;
        String contentType = null;
        if (post && kind.isForm()) {
            content = text == null || text.isEmpty() ? query : query.isEmpty() ? text : query + "&" + text;
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            query = "";
        } else if (post) {
            content = text == null ? "" : text;
            contentType = "text/plain; charset=UTF-8";
        } else if (text != null && !text.isEmpty()) {
            query = query.isEmpty() ? text : query + "&" + text;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        if (kind.isAuthorized()) {
            String authorization = coreConfiguration.getValue(ServerType.CLOUD_SERVER.getKey() + AUTHORIZATION);
            if (authorization != null && !authorization.isEmpty()) {
                fields.put("Authorization", authorization);
            }
        }
        if (headers != null) {
            for (NameValue header : headers) {
                fields.put(header.getName(), header.getValue());
            }
        }
        return new Call(kind.getHttpMethod(), request.toUrl(query), fields, content, contentType, certificatePin);
    }

    public void setCoreConfiguration(CoreConfiguration coreConfiguration) {
        this.coreConfiguration = coreConfiguration;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setRequestModule(RequestModule requestModule) {
        this.requestModule = requestModule;
    }

    public void setAnalyticsTracker(Object analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void setLogger(Object logger) {
        this.logger = logger;
    }

    public void setNetworkClient(Object networkClient) {
        this.networkClient = networkClient;
    }

    public void setOrderService(Object orderService) {
        this.orderService = orderService;
    }

    public void setPortfolioService(Object portfolioService) {
        this.portfolioService = portfolioService;
    }

    public void setPreferenceStore(Object preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public void setQuoteService(Object quoteService) {
        this.quoteService = quoteService;
    }

    public void setRepository(Object repository) {
        this.repository = repository;
    }

    public void setStorage(Object storage) {
        this.storage = storage;
    }

    public void setTradeService(Object tradeService) {
        this.tradeService = tradeService;
    }

    public void setFeatureRegistry(Object featureRegistry) {
        this.featureRegistry = featureRegistry;
    }

    /**
     * One HTTP call as the HttpClient sends it.
     */
    public static final class Call {
        final String method;
        final String url;
        final Map<String, String> headers;
        final String body;
        final String contentType;
        final String certificatePin;

        Call(String method, String url, Map<String, String> headers, String body, String contentType,
             String certificatePin) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.body = body;
            this.contentType = contentType;
            this.certificatePin = certificatePin;
        }
    }
}
