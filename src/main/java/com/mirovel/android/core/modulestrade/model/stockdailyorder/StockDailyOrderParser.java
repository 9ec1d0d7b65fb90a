/*
 * Reads a stock daily order answer into a StockDailyOrderResponse. For each DailyOrder element
 * under DAILYORDERS, in the order listed, the raw attributes are collected, formatted by the
 * OrderFormatter into display strings, and handed with the element to StockDailyOrder.read, which
 * parses the typed values itself.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;

import java.util.ArrayList;
import java.util.List;

import core.common.util.response.ResponseArray;
import core.common.util.response.ResponseReader;

/**
 * Reads the DAILYORDERS/DailyOrder elements of a stock daily order answer.
 */
public class StockDailyOrderParser {

    private final OrderFormatter formatter;

    private StockDailyOrderParser(OrderFormatter formatter) {
        this.formatter = formatter;
    }

    public static StockDailyOrderParser create(OrderFormatter formatter) {
        return new StockDailyOrderParser(formatter);
    }

    public StockDailyOrderResponse parse(ResponseReader reader) {
        List<StockDailyOrder> orders = new ArrayList<>();
        ResponseArray array = reader.getArray("DAILYORDERS", "DailyOrder");
        // When the array has no items the response holds an empty list.
        for (int i = 0; i < array.size(); i++) {
            ResponseReader item = array.getReader(i);
            orders.add(StockDailyOrder.read(item, formatter.formatMap(DailyOrder.attributes(item))));
        }
        return new StockDailyOrderResponse(orders);
    }
}
