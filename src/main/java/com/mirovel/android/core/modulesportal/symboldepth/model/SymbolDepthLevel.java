package com.mirovel.android.core.modulesportal.symboldepth.model;

import org.json.JSONObject;

/**
 * One price level of a symbol's order book: the bid and ask price, lots and order counts as the
 * server shows them, and whether either side changed since the previous reading.
 */
public class SymbolDepthLevel {

    private final String valueBuy;
    private final String amountBuy;
    private final String orderCountBuy;
    private final String valueSell;
    private final String amountSell;
    private final String orderCountSell;
    private boolean buyUpdated;
    private boolean sellUpdated;

    private SymbolDepthLevel(JSONObject json) {
        valueBuy = json.optString("bid");
        amountBuy = json.optString("bidLots");
        orderCountBuy = json.optString("bidOrders");
        valueSell = json.optString("ask");
        amountSell = json.optString("askLots");
        orderCountSell = json.optString("askOrders");
    }

    /**
     * Reads {"bid","bidLots","bidOrders","ask","askLots","askOrders"}; a previous reading of the
     * same level marks the sides that changed.
     */
    public static SymbolDepthLevel fromJson(JSONObject json, SymbolDepthLevel previous) {
        SymbolDepthLevel level = new SymbolDepthLevel(json);
        if (previous != null) {
            level.buyUpdated = !level.valueBuy.equals(previous.valueBuy) || !level.amountBuy.equals(previous.amountBuy)
                    || !level.orderCountBuy.equals(previous.orderCountBuy);
            level.sellUpdated = !level.valueSell.equals(previous.valueSell) || !level.amountSell.equals(previous.amountSell)
                    || !level.orderCountSell.equals(previous.orderCountSell);
        }
        return level;
    }

    public String getValueBuy() {
        return valueBuy;
    }

    public String getAmountBuy() {
        return amountBuy;
    }

    public String getOrderCountBuy() {
        return orderCountBuy;
    }

    public String getValueSell() {
        return valueSell;
    }

    public String getAmountSell() {
        return amountSell;
    }

    public String getOrderCountSell() {
        return orderCountSell;
    }

    public boolean isBuyUpdated() {
        return buyUpdated;
    }

    public boolean isSellUpdated() {
        return sellUpdated;
    }
}
