package com.mirovel.android.core.modulestrade.model.data.order;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.request.OrderRequest;
import com.mirovel.android.core.modulestrade.model.response.order.ModelItem;

/**
 * A new VIOP order as handed to the order subject: its side and its request; the order screens
 * show it back to the user with the server's answer.
 */
public class TradeOrder extends ModelItem {

    public TradeOrder(OrderSide side, OrderRequest request) {
        super(side, request);
    }
}
