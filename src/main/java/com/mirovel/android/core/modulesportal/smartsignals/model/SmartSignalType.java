package com.mirovel.android.core.modulesportal.smartsignals.model;

/**
 * What a technical signal says of a security: buy, sell, or both ways (no clear direction).
 */
public enum SmartSignalType {
    BUY,
    SELL,
    BOTH
}
