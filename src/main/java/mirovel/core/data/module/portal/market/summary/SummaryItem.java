/*
 * Immutable row model for the market summary list. The private constructor leaves the three static
 * factories to fix the view type and which fields are filled. A market row carries the licence
 * status. A columns row carries an empty status, and a symbol row carries its SymbolDataItem; the
 * other two kinds hold null there.
 */
package mirovel.core.data.module.portal.market.summary;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

/**
 * One row of the market summary list: a market's header (with its licence notice), the column
 * header under it, or one of its symbols.
 */
public class SummaryItem {

    /**
     * These are distinct codes returned by getViewType, and SummaryPresenter picks one only
     * through the factories below.
     */
    public static final int TYPE_SYMBOL = 1;
    public static final int TYPE_MARKET = 2;
    public static final int TYPE_COLUMNS = 6;

    private final int viewType;
    private final Market market;
    private final String licenseStatus;
    private final SymbolDataItem symbolDataItem;

    private SummaryItem(int viewType, Market market, String licenseStatus, SymbolDataItem symbolDataItem) {
        this.viewType = viewType;
        this.market = market;
        this.licenseStatus = licenseStatus;
        this.symbolDataItem = symbolDataItem;
    }

    public static SummaryItem market(Market market, String licenseStatus) {
        return new SummaryItem(TYPE_MARKET, market, licenseStatus, null);
    }

    public static SummaryItem columns(Market market) {
        return new SummaryItem(TYPE_COLUMNS, market, "", null);
    }

    public static SummaryItem symbol(Market market, SymbolDataItem item) {
        return new SummaryItem(TYPE_SYMBOL, market, "", item);
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Every row keeps its market, so even a symbol row's display name is the market's name, not
     * the symbol's.
     */
    public String getDisplayName() {
        return market.getName();
    }

    public Market getMarket() {
        return market;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public SymbolDataItem getSymbolDataItem() {
        return symbolDataItem;
    }
}
