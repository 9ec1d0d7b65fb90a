package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * Activation conditions of a conditional (SAR) VIOP order. EMPTY stands for "none chosen".
 */
public enum ViopConditionType implements ValidityTypeText {
    NORMAL("N", "Normal"),
    EMPTY("", "");

    private final String key;
    private final String name;

    ViopConditionType(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }
}
