package com.mirovel.android.core.configuration.trademodel;

/**
 * No trade model (trader definition) is set, so no trade request can name its trader.
 */
public class MissingTradeModelException extends TradeRequestException {

    public MissingTradeModelException() {
        super("No trade model is defined");
    }
}
