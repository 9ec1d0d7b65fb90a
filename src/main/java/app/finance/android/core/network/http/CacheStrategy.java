package app.finance.android.core.network.http;

/**
 * Whether a request may report its last reply again instead of calling the server.
 */
public enum CacheStrategy {
    NETWORK_ONLY,
    REUSE_LAST
}
