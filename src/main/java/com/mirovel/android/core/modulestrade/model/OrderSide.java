package com.mirovel.android.core.modulestrade.model;

/**
 * The side an order form is validated or sent for; OTHER when no side applies yet.
 */
public enum OrderSide {
    BUY,
    SELL,
    OTHER
}
