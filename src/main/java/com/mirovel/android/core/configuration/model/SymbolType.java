package com.mirovel.android.core.configuration.model;

/**
 * The serial type of a BIST stock, named by the serial code the trade server uses.
 */
public enum SymbolType {
    NONE(""),
    EQUITY("E"),
    NEW("Y"),
    WARRANT("V");

    private final String serialCode;

    SymbolType(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getSerialCode() {
        return serialCode;
    }

    /**
     * Never null: an unknown or missing code gives NONE.
     */
    public static SymbolType fromSerialCode(String serialCode) {
        for (SymbolType type : values()) {
            if (type != NONE && type.serialCode.equalsIgnoreCase(serialCode)) {
                return type;
            }
        }
        return NONE;
    }
}
