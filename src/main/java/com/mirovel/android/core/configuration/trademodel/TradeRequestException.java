package com.mirovel.android.core.configuration.trademodel;

/**
 * A trade request could not be built from the trade model.
 */
public class TradeRequestException extends TradeModelException {

    public TradeRequestException(String message) {
        super(message);
    }
}
