/*
 * HashMap whose get returns the configured default both for absent keys and for keys mapped to
 * null.
 */
package util.collection;

import java.util.HashMap;

public class DefaultMap<K, V> extends HashMap<K, V> {

    private V defaultValue = null;

    public DefaultMap(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public V get(Object key) {
        V value = super.get(key);
        return value == null ? defaultValue : value;
    }
}
