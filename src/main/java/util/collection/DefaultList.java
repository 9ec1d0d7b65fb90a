/*
 * ArrayList whose get returns a default value instead of throwing when the index is outside
 * 0..size()-1. The default is null when the list is built with no argument.
 */
package util.collection;

import java.util.ArrayList;

public class DefaultList<T> extends ArrayList<T> {

    private T defaultValue;

    public DefaultList() {

    }

    public DefaultList(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public T get(int index) {
        if (index >= 0 && index < size()) {
            return super.get(index);
        } else {
            return defaultValue;
        }
    }
}
