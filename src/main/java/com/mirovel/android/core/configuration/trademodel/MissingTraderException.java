package com.mirovel.android.core.configuration.trademodel;

/**
 * The session holds no trader, so a trade request cannot name its trader.
 */
public class MissingTraderException extends TradeConfigException {

    public MissingTraderException() {
        super("No trader is defined");
    }
}
