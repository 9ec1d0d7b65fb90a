package com.mirovel.android.core.modulestrade.model.data.order;

import com.mirovel.android.core.modulestrade.model.request.OrderRequest;

/**
 * A new VIOP order as handed to the order subject; the order screens show it back to the user
 * with the server's answer.
 */
public class TradeOrder extends OrderRequest {
}
