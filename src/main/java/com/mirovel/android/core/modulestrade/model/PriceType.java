/*
 * Lists the price sources an order can reference, each with a code and a display label. fromCode
 * maps a code back to its constant and falls back to EMPTY, which isEmptyPrice detects.
 */
package com.mirovel.android.core.modulestrade.model;

import java.util.ArrayList;
import java.util.List;

public enum PriceType {

    BUY_PRICE("BUY", ""),
    SELL_PRICE("SELL", ""),
    LAST_PRICE("LAST", "Son Fiyat"),
    EMPTY("", "");


    private String code;

    private String label;

    private PriceType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new list of the selectable prices each time, leaving EMPTY out.
     */
    public static List<PriceType> getAll() {
        List<PriceType> list = new ArrayList<>();
        list.add(BUY_PRICE);
        list.add(SELL_PRICE);
        list.add(LAST_PRICE);

        return list;
    }

    /**
     * Linear search over values(); an unmatched or null code returns EMPTY.
     */
    public static PriceType fromCode(String code) {
        for (int i = 0; i < PriceType.values().length; i++) {
            if (PriceType.values()[i].getCode().equals(code)) {
                return PriceType.values()[i];
            }
        }
        return EMPTY;
    }

    public static boolean isEmptyPrice(PriceType price) {
        return price == EMPTY;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

}
