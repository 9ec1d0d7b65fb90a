package com.mirovel.android.core.modulestrade.model;

/**
 * The side of a new order with the code the trade server expects for it.
 */
public enum TradeSide {
    BUY("A"),
    SELL("S");

    private final String code;

    TradeSide(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
