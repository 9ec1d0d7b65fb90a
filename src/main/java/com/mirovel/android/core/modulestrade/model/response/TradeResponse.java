/*
 * An immutable trade server answer: every field is final and set once by the constructor, with the
 * data read from the body typed by T.
 */
package com.mirovel.android.core.modulestrade.model.response;

/**
 * A trade server answer: whether it succeeded, its result code, error code, title and message, and
 * the data read from its body.
 */
public class TradeResponse<T> {

    private final boolean success;
    private final String code;
    private final String errorCode;
    private final String title;
    private final String message;
    private final T data;

    public TradeResponse(boolean success, String code, String errorCode, String title, String message, T data) {
        this.success = success;
        this.code = code;
        this.errorCode = errorCode;
        this.title = title;
        this.message = message;
        this.data = data;
    }

    /**
     * isSuccess and isSuccessful return the same flag and hasError returns its negation, so a
     * response is either a success or an error, never both.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public boolean hasError() {
        return !success;
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
