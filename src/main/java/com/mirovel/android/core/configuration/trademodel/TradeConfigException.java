package com.mirovel.android.core.configuration.trademodel;

/**
 * A trade request could not be prepared because the trade configuration is incomplete.
 */
public class TradeConfigException extends Exception {

    public TradeConfigException(String message) {
        super(message);
    }
}
