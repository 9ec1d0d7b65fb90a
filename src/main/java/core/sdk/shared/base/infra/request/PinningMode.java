package core.sdk.shared.base.infra.request;

/**
 * How a call checks the server certificate: VERIFY checks it against the configured pin when one
 * is set, NONE skips the pin.
 */
public enum PinningMode {
    VERIFY,
    NONE
}
