package com.mirovel.android.core.modulestrade.model.common;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

/**
 * A trade server answer whose data is read as a result (a list of orders, for example).
 */
public class Response<T> extends TradeResponse<T> {

    public Response(boolean success, String code, String errorCode, String title, String message, T result) {
        super(success, code, errorCode, title, message, result);
    }

    public T getResult() {
        return getData();
    }
}
