package com.mirovel.android.core.modulestrade.model.data.order;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

/**
 * The order a trade server answer (an error or a warning) refers to.
 */
public interface ErrorInfo {

    OrderSide getSide();

    TradeRequestBody getRequest();
}
