package com.mirovel.android.core.modulestrade.model.form;

import java.util.Map;

/**
 * The values saved for a form in the trade settings (ModuleArgs' stock or VIOP elements), read by
 * element key; null for a key without value.
 */
public class RequestValues {

    private final Map<String, String> values;

    RequestValues(Map<String, String> values) {
        this.values = values;
    }

    public String get(String key) {
        return values.get(key);
    }
}
