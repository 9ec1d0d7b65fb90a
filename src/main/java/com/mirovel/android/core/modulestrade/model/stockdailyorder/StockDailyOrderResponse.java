package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import java.util.List;

/**
 * The stock daily order answer of the trade server, read into its orders.
 */
public class StockDailyOrderResponse extends StockDailyOrders {

    public StockDailyOrderResponse(List<StockDailyOrder> orders) {
        super(orders);
    }
}
