package app.core.data.parser;

/**
 * A server reply that cannot be read: malformed XML or a missing or non-numeric required value.
 */
public class ResponseParseException extends Exception {

    public ResponseParseException(String message) {
        super(message);
    }

    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
