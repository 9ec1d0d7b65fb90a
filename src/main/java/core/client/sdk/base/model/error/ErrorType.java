package core.client.sdk.base.model.error;

/**
 * Outcome kind of a server request. Each kind names the label key of the text shown for it.
 */
public enum ErrorType {
    SUCCESS(""),
    FAIL_CONNECTION("label_error_no_connection"),
    FAIL_NOT_CONNECTED("label_error_no_connection"),
    FAIL_CANNOT_REACH_SERVER("label_error_no_connection"),
    FAIL_SERVER("label_error_server"),
    FAIL_PARSE("label_error_parse"),
    FAIL_PARAMETERS("label_error_parameters"),
    FAIL_RESPONSE_EMPTY("label_error_response_empty"),
    NOT_AUTHORIZED("label_error_not_authorized");

    private final String languageKey;

    ErrorType(String languageKey) {
        this.languageKey = languageKey;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public String getMessageKey() {
        return languageKey;
    }

    public String getMessage() {
        return languageKey;
    }
}
