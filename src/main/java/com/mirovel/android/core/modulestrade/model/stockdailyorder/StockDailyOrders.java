package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import java.util.List;

/**
 * Today's stock orders in the order the trade server lists them.
 */
public class StockDailyOrders {

    private final List<StockDailyOrder> orders;

    public StockDailyOrders(List<StockDailyOrder> orders) {
        this.orders = orders;
    }

    public List<StockDailyOrder> getOrders() {
        return orders;
    }
}
