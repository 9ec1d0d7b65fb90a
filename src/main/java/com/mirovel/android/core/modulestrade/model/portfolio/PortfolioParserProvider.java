package com.mirovel.android.core.modulestrade.model.portfolio;

/**
 * Hands out a stock portfolio parser wired to the app's symbol store.
 */
public interface PortfolioParserProvider {
    PortfolioParser get();
}
