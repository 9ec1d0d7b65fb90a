package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import java.util.List;

/**
 * Today's VIOP orders in the order the trade server lists them.
 */
public class ViopDailyOrders {

    private final List<ViopDailyOrder> orders;

    public ViopDailyOrders(List<ViopDailyOrder> orders) {
        this.orders = orders;
    }

    public List<ViopDailyOrder> getOrders() {
        return orders;
    }
}
