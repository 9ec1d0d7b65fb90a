package com.mirovel.android.core.modulestrade.model.request.viop;

/**
 * Whether a VIOP order is changed or cancelled, with the code the trade server expects.
 */
public enum OrderModifyType {
    MOD_MODIFY("1"),
    MOD_DELETE("9");

    private final String code;

    OrderModifyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
