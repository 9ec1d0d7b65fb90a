/*
 * Copies shared parts onto an already built NetworkRequest through static setters, each taking the
 * request and one dependency. Each method is a single call: those taking a RequestQueue call
 * setRequestQueue, those taking an HttpClient call setHttpClient, and those taking a RequestModule
 * call setRequestModule. Several differently named methods therefore have the same effect. The
 * class keeps no state; what the request ends up holding depends only on which setters are called
 * and in what order.
 */
package app.core.request;

import app.core.base.BaseRequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import platform.core.android.base.service.http.HttpClient;

/**
 * Sets the request queue, the HTTP client and the request module on a request after it was
 * created; the app services come from BaseRequestInjector.
 */
public class RequestInjector extends BaseRequestInjector {

    /**
     * Protected so subclasses can extend the class; every method is static and needs no instance.
     */
    protected RequestInjector() {
    }

    /**
     * This and the three setters after it only call setRequestQueue, so one call to any of them
     * gives the request its queue.
     */
    public static void injectRequestQueue(NetworkRequest request, RequestQueue requestQueue) {
        request.setRequestQueue(requestQueue);
    }

    public static void injectRequestExecutor(NetworkRequest request, RequestQueue requestQueue) {
        request.setRequestQueue(requestQueue);
    }

    public static void injectRequestScheduler(NetworkRequest request, RequestQueue requestQueue) {
        request.setRequestQueue(requestQueue);
    }

    public static void injectRequestEventBus(NetworkRequest request, RequestQueue requestQueue) {
        request.setRequestQueue(requestQueue);
    }

    /**
     * This and the four setters after it pass the client straight to setHttpClient; their names
     * differ but the effect on the request is the same.
     */
    public static void injectHttpClient(NetworkRequest request, HttpClient httpClient) {
        request.setHttpClient(httpClient);
    }

    public static void setHttpClient(NetworkRequest request, HttpClient httpClient) {
        request.setHttpClient(httpClient);
    }

    public static void setRetrofit(NetworkRequest request, HttpClient httpClient) {
        request.setHttpClient(httpClient);
    }

    public static void injectRequestHandler(NetworkRequest request, HttpClient httpClient) {
        request.setHttpClient(httpClient);
    }

    public static void injectHttpRequest(NetworkRequest request, HttpClient httpClient) {
        request.setHttpClient(httpClient);
    }

    /**
     * This and every later method in the class pass the module to setRequestModule, whatever part
     * their name refers to.
     */
    public static void injectCallbackHandler(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectErrorHandler(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestCallback(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestId(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestLogger(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectSession(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectSettings(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    /**
     * Although their names speak of headers, params, a signature or request data, these set
     * methods hand over the whole module rather than any single value taken from it.
     */
    public static void setHeaders(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void setParams(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void setSignature(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void setRequestCallback(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void setRequestData(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void setRequestHeaders(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    /**
     * Main handler, cache, parser, URL and session all come down to the same module setter, so
     * calling several of them on one request repeats the same work.
     */
    public static void injectMainHandler(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestCache(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestHeaders(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestParser(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestUrl(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectResponseParser(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestSession(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectRequestSettings(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectConfig(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    public static void injectLoginConfig(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }

    /**
     * No method here checks its arguments: a null module is passed straight on, and a null request
     * fails with a NullPointerException at the setter call.
     */
    public static void setSession(NetworkRequest request, RequestModule module) {
        request.setRequestModule(module);
    }
}
