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

    /**
     * The side an order form's side is sent as: any side but BUY is a sale.
     */
    public static TradeSide of(OrderSide side) {
        return side == OrderSide.BUY ? BUY : SELL;
    }

    public String getCode() {
        return code;
    }
}
