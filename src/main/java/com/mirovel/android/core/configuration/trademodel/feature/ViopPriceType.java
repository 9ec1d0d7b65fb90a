/*
 * Server keys and display names of VIOP price types; keys are unique within the enum, and
 * ValidityTypeText.fromKey returns EMPTY for a null key since no key equals null.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * Price types of a VIOP order. EMPTY stands for "none chosen".
 */
public enum ViopPriceType implements ValidityTypeText {
    LMT("LMT", "Limit"),
    PYS("PYS", "Piyasa"),
    EIF("EIF", "En İyi Fiyat"),
    PYL("PYL", "Piyasadan Limite"),
    EMPTY("", "");

    private final String key;
    private final String name;

    ViopPriceType(String key, String name) {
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
