package mobile.platform.client.sdk.util.network.event;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Outcome of one server request as handed to its callbacks: the error type (SUCCESS for a good
 * reply), the code, message and title the server or the request gave, and the reply's
 * Last-Modified value, which a failed parse passes on unchanged.
 */
public class RequestEvent {

    private final ErrorType errorType;
    private final int code;
    private final String message;
    private final String title;
    private final String lastModified;

    public RequestEvent(ErrorType errorType, int code, String message, String title, String lastModified) {
        this.errorType = errorType;
        this.code = code;
        this.message = message;
        this.title = title;
        this.lastModified = lastModified;
    }

    /**
     * An event that belongs to no request: no error type, code 0 and empty texts.
     */
    public static RequestEvent create() {
        return new RequestEvent(null, 0, "", "", "");
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public ErrorType getError() {
        return errorType;
    }

    public ErrorType getResult() {
        return errorType;
    }

    public ErrorType getStatus() {
        return errorType;
    }

    public int getErrorCode() {
        return code;
    }

    public int getCode() {
        return code;
    }

    public int getRequestId() {
        return code;
    }

    public int getId() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestParam() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getResponse() {
        return lastModified;
    }

    public String getDetails() {
        return lastModified;
    }

    public String getMessageId() {
        return lastModified;
    }

    public String getRequestData() {
        return lastModified;
    }

    public String getRequest() {
        return lastModified;
    }
}
