package com.mirovel.android.core.configuration.trademodel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A link into the trader's site: its base address with the given parameters appended as a
 * URL-encoded query.
 */
public class TradeUrl {

    private final String url;

    private TradeUrl(String url) {
        this.url = url;
    }

    public static TradeUrl create(String baseUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(baseUrl == null ? "" : baseUrl);
        char separator = sb.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = '&';
        }
        return new TradeUrl(sb.toString());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return url;
    }
}
