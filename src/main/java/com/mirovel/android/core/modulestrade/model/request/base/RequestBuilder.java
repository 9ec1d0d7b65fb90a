package com.mirovel.android.core.modulestrade.model.request.base;

import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

import core.sdk.shared.base.infra.xml.RequestParams;

/**
 * Collects the parameters of a trade request in the order they are set and writes them after the
 * request type element. A parameter set twice keeps its first position and its last value.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> implements TradeRequestBody {

    private final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected T param(String name, String value) {
        params.put(name, value);
        return (T) this;
    }

    protected abstract String getRequestType();

    @Override
    public String getRequestString() {
        StringBuilder sb = new StringBuilder(RequestParams.param("type", getRequestType()));
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(RequestParams.param(param.getKey(), param.getValue()));
        }
        return sb.toString();
    }
}
