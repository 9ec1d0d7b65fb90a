package com.mirovel.android.core.configuration.trademodel;

/**
 * What a trade request and its response parser are configured with: the trade model of the
 * trader being talked to.
 */
public class TradeModelConfig {

    private final TradeModel tradeModel;

    public TradeModelConfig(TradeModel tradeModel) {
        this.tradeModel = tradeModel;
    }

    public TradeModel getTradeModel() {
        return tradeModel;
    }
}
