package com.mirovel.android.core.modulestrade.model.request.body;

import com.mirovel.android.core.modulestrade.model.TradeType;

/**
 * The request section of a trade server call: its type element and parameters, and the kind of
 * account it applies to.
 */
public interface TradeRequestBody {

    String getRequestString();

    TradeType getTradeType();
}
