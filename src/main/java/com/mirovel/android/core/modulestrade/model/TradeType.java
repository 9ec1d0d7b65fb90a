/*
 * Markets an account may serve, with the int codes read from responses and stored JSON; fromValue
 * maps any unknown code to NONE.
 */
package com.mirovel.android.core.modulestrade.model;

public enum TradeType {

    ALL(1),
    STOCK(2),
    VIOP(3),
    NONE(-1);

    private int value;

    TradeType(int i) {
        value = i;
    }

    /**
     * Scans all the constants; for example, 3 gives VIOP and 0 gives NONE.
     */
    public static TradeType fromValue(int value) {
        for (TradeType type : TradeType.values()) {
            if (value == type.value) {
                return type;
            }
        }
        return TradeType.NONE;
    }

    public int getValue() {
        return value;
    }
}
