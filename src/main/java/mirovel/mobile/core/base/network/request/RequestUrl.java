/*
 * Wraps a complete URL with its query parameters. from starts a Builder, and the overridden build
 * copies the builder's url and its params' entries into a RequestUrl, so callers get this
 * subclass.
 */
package mirovel.mobile.core.base.network.request;

import mobile.platform.client.sdk.util.network.HttpRequest;

import java.util.List;
import java.util.Map;

/**
 * A request addressed by a complete URL.
 */
public class RequestUrl extends HttpRequest {

    protected RequestUrl(String url, List<Map.Entry<String, String>> params) {
        super(url, params);
    }

    public static Builder from(String url) {
        return new Builder(url);
    }

    public static class Builder extends HttpRequest.Builder {

        protected Builder(String url) {
            super(url);
        }

        @Override
        public RequestUrl build() {
            return new RequestUrl(url, getParams().getEntries());
        }
    }
}
