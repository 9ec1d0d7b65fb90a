package mobile.platform.client.sdk.util.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Address of one server call: the URL and its query parameters. The factories that take a base
 * address and a path join them with a single "/" and return a builder, which is itself a usable
 * request.
 */
public class HttpRequest {

    protected final String url;
    protected final RequestParams.Builder params = RequestParams.builder();

    protected HttpRequest(String url, List<Map.Entry<String, String>> params) {
        this.url = url;
        for (Map.Entry<String, String> entry : params) {
            this.params.put(entry.getKey(), entry.getValue());
        }
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url, new ArrayList<>());
    }

    public static Builder from(String url) {
        return new Builder(url);
    }

    public static Builder create(String baseUrl, String path) {
        return new Builder(join(baseUrl, path));
    }

    public static Builder builder(String baseUrl, String path) {
        return create(baseUrl, path);
    }

    public static Builder newBuilder(String baseUrl, String path) {
        return create(baseUrl, path);
    }

    public static Builder of(String baseUrl, String path) {
        return create(baseUrl, path);
    }

    static String join(String baseUrl, String path) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return baseUrl;
        }
        boolean slashed = baseUrl.endsWith("/");
        boolean rooted = path.startsWith("/");
        if (slashed && rooted) {
            return baseUrl + path.substring(1);
        }
        return slashed || rooted ? baseUrl + path : baseUrl + "/" + path;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params.build();
    }

    /**
     * The full URL: this request's parameters, then the given extra query text (already encoded),
     * after a "?" or, when the URL has a query already, an "&".
     */
    public String toUrl(String extraQuery) {
        StringBuilder query = new StringBuilder(getParams().toQuery());
        if (extraQuery != null && !extraQuery.isEmpty()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(extraQuery);
        }
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static class Builder extends HttpRequest {

        protected Builder(String url) {
            super(url, new ArrayList<>());
        }

        public Builder addParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder addParameter(String name, Object value) {
            return addParam(name, value);
        }

        public HttpRequest build() {
            return new HttpRequest(url, getParams().getEntries());
        }
    }
}
