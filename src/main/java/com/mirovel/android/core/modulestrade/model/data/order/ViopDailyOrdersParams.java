package com.mirovel.android.core.modulestrade.model.data.order;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The request for today's VIOP orders of the logged-in account.
 */
public class ViopDailyOrdersParams extends RequestBuilder<ViopDailyOrdersParams> {

    @Override
    protected String getRequestType() {
        return "ViopDailyOrders";
    }

    @Override
    public TradeType getTradeType() {
        return TradeType.VIOP;
    }
}
