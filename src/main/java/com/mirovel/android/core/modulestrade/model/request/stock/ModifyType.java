package com.mirovel.android.core.modulestrade.model.request.stock;

/**
 * What a stock order modification changes, with the code the trade server expects.
 */
public enum ModifyType {
    MOD_AMOUNT("1"),
    MOD_PRICE("2"),
    MOD_VALIDITY("3"),
    MOD_ALL("4"),
    DELETE("9");

    private final String code;

    ModifyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
