/*
 * Builder-based parameter list whose build returns this subclass rather than plain RequestParams.
 * The Builder overrides add to return its own type, so chained add calls keep this Builder and end
 * in a RequestParameters.
 */
package mirovel.mobile.core.base.network.request;

import mobile.platform.client.sdk.util.network.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * Query parameters built with add(name, value).
 */
public class RequestParameters extends RequestParams {

    protected RequestParameters(List<Map.Entry<String, String>> entries) {
        super(entries);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends RequestParams.Builder {

        @Override
        public Builder add(String name, Object value) {
            put(name, value);
            return this;
        }

        @Override
        public RequestParameters build() {
            return new RequestParameters(entries);
        }
    }
}
