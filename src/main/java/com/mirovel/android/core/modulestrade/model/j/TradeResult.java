package com.mirovel.android.core.modulestrade.model.j;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

/**
 * A trade server answer whose failure is reported by its error message.
 */
public class TradeResult<T> extends TradeResponse<T> {

    public TradeResult(boolean success, String code, String errorCode, String title, String message, T data) {
        super(success, code, errorCode, title, message, data);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
