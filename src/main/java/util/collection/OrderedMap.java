/*
 * A map that also remembers insertion order: keys and values go into parallel lists for positional
 * access, and a HashMap serves key lookup. put always appends, so putting an existing key again
 * adds second list entries and size grows, while get returns the newest value. defaultValue is
 * never reassigned in this class, so a miss in get or valueAt yields null.
 */
package util.collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderedMap<K, V> {

    private V defaultValue = null;
    private Map<K, V> valueByKey = new HashMap<>();
    private List<V> values = new ArrayList<>();
    private List<K> keys = new ArrayList<>();

    public boolean put(K key, V value) {
        // ArrayList.add returns true, so valueAdded becomes true == true and put returns true.
        boolean valueAdded = this.keys.add(key);
        valueAdded = this.values.add(value) == valueAdded;
        this.valueByKey.put(key, value);
        return valueAdded;
    }

    public void clear() {
        this.valueByKey.clear();
        this.keys.clear();
        this.values.clear();
    }

    public boolean containsKey(K key) {
        return this.valueByKey.containsKey(key);
    }

    public K firstKey() {
        return this.keys.size() > 0 ? this.keys.get(0) : null;
    }

    public V firstValue() {
        return this.values.size() > 0 ? this.values.get(0) : null;
    }

    public V valueAt(int index) {
        return index >= 0 && index < this.values.size() ? this.values.get(index) : this.defaultValue;
    }

    public V get(K key) {
        V value = this.valueByKey.get(key);
        return value == null ? this.defaultValue : value;
    }

    public K keyAt(int index) {
        // Unlike valueAt, this throws for an index out of range.
        return this.keys.get(index);
    }

    public K lastKey() {
        return this.keys.size() > 0 ? this.keys.get(this.keys.size() - 1) : null;
    }

    public V lastValue() {
        return this.values.size() > 0 ? this.values.get(this.values.size() - 1) : null;
    }

    public K nextKey(K key) {
        // indexOf finds the first occurrence. For keys [a, b], an unknown key gives -1 + 1 = 0 and
        // returns a, while nextKey(b) gives 2 and returns null.
        int index = this.keys.indexOf(key);
        index++;
        return index < this.keys.size() && index >= 0 ? this.keys.get(index) : null;
    }

    public K previousKey(K key) {
        // An unknown key gives -1 - 1 = -2, so previousKey returns null.
        int index = this.keys.indexOf(key);
        index--;
        return index >= 0 && index < this.keys.size() ? this.keys.get(index) : null;
    }

    public int size() {
        return this.values.size();
    }

    public V getAt(int index) {
        return valueAt(index);
    }

    @Override
    public String toString() {
        // Returns an empty string whatever the contents.
        return "";
    }
}
