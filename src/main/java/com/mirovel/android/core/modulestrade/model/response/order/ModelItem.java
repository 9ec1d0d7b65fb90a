/*
 * Pairs an order's side with its request body and exposes both through the ErrorInfo getters;
 * StockOrder passes a StockOrderPayload as the body. Both fields are final and set once in the
 * constructor.
 */
package com.mirovel.android.core.modulestrade.model.response.order;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.data.order.ErrorInfo;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

/**
 * An order handed to the trade server: its side and its request parameters.
 */
public class ModelItem implements ErrorInfo {

    private final OrderSide side;
    private final TradeRequestBody request;

    public ModelItem(OrderSide side, TradeRequestBody request) {
        this.side = side;
        this.request = request;
    }

    @Override
    public OrderSide getSide() {
        return side;
    }

    @Override
    public TradeRequestBody getRequest() {
        return request;
    }
}
