package com.mirovel.android.core.configuration.model;

/**
 * The exchange market a symbol group trades on: equities or derivatives.
 */
public enum MarketBase {
    BIST,
    VIOP
}
