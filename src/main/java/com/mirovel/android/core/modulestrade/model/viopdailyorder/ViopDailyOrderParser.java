/*
 * Turns a VIOP daily order answer into ViopDailyOrders. The attributes of each element of the
 * DAILYORDERS/ViopDailyOrder array are first formatted by the OrderFormatter, then the element is
 * read into one ViopDailyOrder, and the array's order is kept.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;

import java.util.ArrayList;
import java.util.List;

import core.common.util.response.ResponseArray;
import core.common.util.response.ResponseReader;

/**
 * Reads the DAILYORDERS/ViopDailyOrder elements of a VIOP daily order answer.
 */
public class ViopDailyOrderParser {

    /**
     * Produces the display form of each order's attributes, which read stores as that order's
     * data.
     */
    private final OrderFormatter formatter;

    private ViopDailyOrderParser(OrderFormatter formatter) {
        this.formatter = formatter;
    }

    public static ViopDailyOrderParser create(OrderFormatter formatter) {
        return new ViopDailyOrderParser(formatter);
    }

    public ViopDailyOrders parse(ResponseReader reader) {
        List<ViopDailyOrder> orders = new ArrayList<>();
        ResponseArray array = reader.getArray("DAILYORDERS", "ViopDailyOrder");
        // An empty array gives an empty, non-null list of orders.
        for (int i = 0; i < array.size(); i++) {
            ResponseReader item = array.getReader(i);
            orders.add(ViopDailyOrder.read(item, formatter.formatMap(DailyOrder.attributes(item))));
        }
        return new ViopDailyOrders(orders);
    }
}
