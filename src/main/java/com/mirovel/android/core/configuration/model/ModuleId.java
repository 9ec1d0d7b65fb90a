package com.mirovel.android.core.configuration.model;

/**
 * The licensed features a module permission can be given for; the server names each by its
 * constant name.
 */
public enum ModuleId {
    GRAPH,
    DEPTH,
    ALARM,
    COMPANY_INFO,
    TECHNICAL_ANALYSIS,
    PRICE_ANALYSIS,
    SMART_SIGNALS,
    PIVOT_ANALYSIS,
    HEATMAP,
    FAST_SETTLEMENT,
    AKD,
    BALANCE_SHEET_AND_INCOME
}
