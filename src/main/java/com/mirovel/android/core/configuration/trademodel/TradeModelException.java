package com.mirovel.android.core.configuration.trademodel;

/**
 * The trade model a request needs is unusable.
 */
public class TradeModelException extends TradeConfigException {

    public TradeModelException(String message) {
        super(message);
    }
}
