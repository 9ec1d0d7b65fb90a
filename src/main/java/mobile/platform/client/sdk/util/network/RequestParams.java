/*
 * Holds an ordered list of name and value pairs, filled through Builder and turned into
 * URL-encoded query text by toQuery; built params keep the order and repeats of the put calls.
 */
package mobile.platform.client.sdk.util.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Query parameters of a request, in the order they were added. A name may repeat.
 */
public class RequestParams {

    private final List<Map.Entry<String, String>> entries;

    protected RequestParams(List<Map.Entry<String, String>> entries) {
        // Copied, then wrapped, so puts made on the builder after build do not change this object,
        // and callers of getEntries cannot modify it.
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Map.Entry<String, String>> getEntries() {
        return entries;
    }

    /**
     * The parameters as an URL-encoded query, e.g. "a=1&b=x+y"; empty when there are none.
     */
    public String toQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            if (query.length() > 0) {
                query.append('&');
            }
            // Names and values are both encoded; for example a value "a&b" becomes "a%26b", so it
            // cannot split into two parameters.
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        protected final List<Map.Entry<String, String>> entries = new ArrayList<>();

        public Builder put(String name, Object value) {
            // String.valueOf turns the number 15 into "15" and a null value into the text "null".
            entries.add(new AbstractMap.SimpleImmutableEntry<>(name, String.valueOf(value)));
            return this;
        }

        public Builder add(String name, Object value) {
            return put(name, value);
        }

        public Builder addParam(String name, Object value) {
            return put(name, value);
        }

        public RequestParams build() {
            return new RequestParams(entries);
        }
    }
}
