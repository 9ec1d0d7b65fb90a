package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;

/**
 * The trade configuration of a session: the trader's model and the account groups its stock and
 * VIOP daily orders are listed under.
 */
public class TradeConfiguration extends TradeModelConfig {

    private final TradeAccounts stockOrderAccounts;
    private final TradeAccounts viopOrderAccounts;

    public TradeConfiguration(TradeModel tradeModel, TradeAccounts stockOrderAccounts, TradeAccounts viopOrderAccounts) {
        super(tradeModel);
        this.stockOrderAccounts = stockOrderAccounts;
        this.viopOrderAccounts = viopOrderAccounts;
    }

    public StockFeature getStockFeature() {
        return getTradeModel().getStockFeature();
    }

    public TradeAccounts getStockOrderAccounts() {
        return stockOrderAccounts;
    }

    public TradeAccounts getViopOrderAccounts() {
        return viopOrderAccounts;
    }
}
