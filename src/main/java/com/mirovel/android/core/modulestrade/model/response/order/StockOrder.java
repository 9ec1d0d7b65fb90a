package com.mirovel.android.core.modulestrade.model.response.order;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderPayload;

/**
 * A new stock order as sent: its side and its parameters.
 */
public class StockOrder extends ModelItem {

    public StockOrder(OrderSide side, StockOrderPayload payload) {
        super(side, payload);
    }
}
