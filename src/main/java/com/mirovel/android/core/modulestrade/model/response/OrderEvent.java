package com.mirovel.android.core.modulestrade.model.response;

/**
 * What the trade server said about a sent order: the order, a title, a message and whether it was
 * refused.
 */
public class OrderEvent<T> {

    private final T item;
    private final String title;
    private final String message;
    private final boolean error;

    public OrderEvent(T item, String title, String message, boolean error) {
        this.item = item;
        this.title = title;
        this.message = message;
        this.error = error;
    }

    public T getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasError() {
        return error;
    }
}
