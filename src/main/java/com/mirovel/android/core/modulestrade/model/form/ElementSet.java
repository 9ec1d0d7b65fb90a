package com.mirovel.android.core.modulestrade.model.form;

import java.util.Map;

/**
 * The values saved for an order ticket in the trade settings, read by key.
 */
public class ElementSet extends RequestValues {

    ElementSet(Map<String, String> values) {
        super(values);
    }
}
