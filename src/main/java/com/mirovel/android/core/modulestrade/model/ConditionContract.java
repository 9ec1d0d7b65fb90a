package com.mirovel.android.core.modulestrade.model;

/**
 * The instrument whose price activates a conditional (SAR) VIOP order.
 */
public interface ConditionContract {

    String getCode();

    String getSerialCode();

    TradePrice getBuyTradePrice();

    TradePrice getSellTradePrice();

    TradePrice getLastTradePrice();
}
