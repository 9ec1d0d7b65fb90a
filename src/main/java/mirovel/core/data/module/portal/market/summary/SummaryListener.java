package mirovel.core.data.module.portal.market.summary;

import java.util.List;

import lib.core.modules.data.market.summary.model.MarketSummarySymbol;

/**
 * Each reading of the market summary: the list rows and the leading symbols.
 */
public interface SummaryListener {

    void onDataLoaded(List<SummaryItem> items, List<MarketSummarySymbol> leadingSymbols);
}
