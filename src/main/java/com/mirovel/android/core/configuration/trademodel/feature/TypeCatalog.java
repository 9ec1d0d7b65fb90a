package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The values of one order feature a trader offers, in the trader's order, with the trader's
 * default. Lookups by key never return null: an unknown key gives the feature's empty value.
 */
public class TypeCatalog<T extends ValidityTypeText> extends ArrayList<T> {

    private final T empty;
    private T defaultValue;

    public TypeCatalog(T empty) {
        this.empty = empty;
        this.defaultValue = empty;
    }

    /**
     * Builds the catalog from the keys a trader configuration lists; keys of unknown values are
     * skipped. The default is taken only when it is one of the offered values.
     */
    public static <T extends Enum<T> & ValidityTypeText> TypeCatalog<T> of(T empty, Collection<String> keys, String defaultKey) {
        TypeCatalog<T> catalog = new TypeCatalog<>(empty);
        for (String key : keys) {
            T value = ValidityTypeText.fromKey(empty, key);
            if (value != empty && !catalog.contains(value)) {
                catalog.add(value);
            }
        }
        catalog.defaultValue = catalog.find(defaultKey);
        return catalog;
    }

    public T find(String key) {
        if (key != null) {
            for (T value : this) {
                if (key.equals(value.getKey())) {
                    return value;
                }
            }
        }
        return empty;
    }

    public T parse(String key) {
        return find(key);
    }

    public T findByCode(String code) {
        return find(code);
    }

    public T findByKey(String key) {
        return find(key);
    }

    public List<T> getValues() {
        return new ArrayList<>(this);
    }

    public List<T> items() {
        return getValues();
    }

    public T getDefault() {
        return defaultValue;
    }

    /**
     * The value used when no default is configured: the first offered value.
     */
    public T getFallback() {
        return isEmpty() ? empty : get(0);
    }
}
