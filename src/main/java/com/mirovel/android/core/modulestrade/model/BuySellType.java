package com.mirovel.android.core.modulestrade.model;

/**
 * The side of an existing order as the trade server reports it, with its label.
 */
public enum BuySellType {
    BUY("A", "AL"),
    SELL("S", "SAT"),
    OPEN_SALE("AS", "AÇIĞA SATIŞ"),
    EMPTY("", "-");

    private final String code;
    private final String label;

    BuySellType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * An unknown or missing code gives EMPTY.
     */
    public static BuySellType fromCode(String code) {
        for (BuySellType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return EMPTY;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
