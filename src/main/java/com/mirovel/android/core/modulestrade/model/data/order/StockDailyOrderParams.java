package com.mirovel.android.core.modulestrade.model.data.order;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The request for today's stock orders of the logged-in account.
 */
public class StockDailyOrderParams extends RequestBuilder<StockDailyOrderParams> {

    @Override
    protected String getRequestType() {
        return "StockDailyOrders";
    }

    @Override
    public TradeType getTradeType() {
        return TradeType.STOCK;
    }
}
