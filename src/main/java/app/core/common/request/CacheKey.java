package app.core.common.request;

/**
 * Names a reply that may be reused: two keys with the same text name the same reply.
 */
public final class CacheKey {

    private final String key;

    private CacheKey(String key) {
        this.key = key;
    }

    public static CacheKey of(String key) {
        return new CacheKey(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
