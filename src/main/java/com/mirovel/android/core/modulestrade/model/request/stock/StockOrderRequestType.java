package com.mirovel.android.core.modulestrade.model.request.stock;

/**
 * A plain stock order or one chained to an existing order.
 */
public enum StockOrderRequestType {
    NORMAL,
    CHAIN
}
