package com.mirovel.android.core.modulestrade.model.data;

import com.mirovel.android.core.modulestrade.model.response.OrderEvent;

/**
 * An order event read as order, detail text, message and error flag.
 */
public class ModelEvent<T> extends OrderEvent<T> {

    public ModelEvent(T order, String detail, String message, boolean error) {
        super(order, detail, message, error);
    }

    public T getOrder() {
        return getItem();
    }

    public String getDetail() {
        return getTitle();
    }

    public boolean isError() {
        return hasError();
    }
}
