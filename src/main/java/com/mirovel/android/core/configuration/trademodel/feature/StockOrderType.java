/*
 * Each constant carries the key the trade server uses and a display name; the constant name need
 * not match the key, as NORMAL has key LMT. Keys are unique, so a lookup by key finds exactly one
 * constant.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * Order types of a stock order. EMPTY stands for "none chosen".
 */
public enum StockOrderType implements ValidityTypeText {
    NORMAL("LMT", "Limit"),
    PIYASA("PYS", "Piyasa"),
    PIYASADAN_LIMIT("PYL", "Piyasadan Limite"),
    IMBALANCE("DGS", "Dengeleyici"),
    MIDPOINT_LIMIT("OLM", "Orta Nokta Limit"),
    MIDPOINT_MARKET("ONP", "Orta Nokta Piyasa"),
    EMPTY("", "");

    private final String key;
    private final String name;

    StockOrderType(String key, String name) {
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
