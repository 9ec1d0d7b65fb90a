package com.mirovel.android.core.configuration.trademodel;

import java.util.Map;

import mobile.platform.client.sdk.util.network.RequestParams;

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
        String base = baseUrl == null ? "" : baseUrl;
        String query = query(params);
        return new TradeUrl(query.isEmpty() ? base : base + (base.indexOf('?') < 0 ? '?' : '&') + query);
    }

    /**
     * The parameters as an URL-encoded query; a null value is sent empty.
     */
    public static String query(Map<String, String> params) {
        RequestParams.Builder builder = RequestParams.builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.put(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return builder.build().toQuery();
    }

    public String getUrl() {
        return url;
    }
}
