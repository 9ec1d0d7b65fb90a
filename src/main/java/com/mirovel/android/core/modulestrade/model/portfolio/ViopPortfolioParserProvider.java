package com.mirovel.android.core.modulestrade.model.portfolio;

/**
 * Hands out a VIOP portfolio parser wired to the app's symbol store.
 */
public interface ViopPortfolioParserProvider {
    ViopPortfolioParser get();
}
