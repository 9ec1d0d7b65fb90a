package app.core.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the requests of the app share beyond their own query: the names the servers have given
 * so far by code (e.g. the brokers of a settlement reply), for later replies that leave a name
 * out.
 */
public final class RequestContext {

    private static final RequestContext SHARED = new RequestContext();

    private final Map<String, String> symbols = new ConcurrentHashMap<>();

    private RequestContext() {
    }

    static RequestContext shared() {
        return SHARED;
    }

    public Map<String, String> getSymbols() {
        return symbols;
    }
}
