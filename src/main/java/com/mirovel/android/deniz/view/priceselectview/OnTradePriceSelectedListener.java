/*
 * Callback through which the price view reports the TradePrice the user chose.
 */
package com.mirovel.android.deniz.view.priceselectview;

import com.mirovel.android.core.modulestrade.model.TradePrice;

public interface OnTradePriceSelectedListener {
    void onTradePriceSelected(TradePrice tradePrice);
}
