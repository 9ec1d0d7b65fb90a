/*
 * Turns the trade list response into TradeStock objects, completes each one from the symbol store
 * and the labels, and passes the whole list to SymbolSearcher.index before returning the event.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearcher;

import app.trade.client.core.text.label.LabelSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BIST stock list of getTradeList.jsp, {"list":[{stock values},...]}. Its stocks become
 * searchable in the symbol search.
 */
public class SymbolSearchEvent {

    private final List<TradeStock> stocks = new ArrayList<>();

    protected SymbolSearchEvent() {
    }

    public static SymbolSearchEvent parse(JSONObject json, SymbolProvider store, LabelSource labels) throws JSONException {
        SymbolSearchEvent event = new SymbolSearchEvent();
        // getJSONArray and getJSONObject throw JSONException on a missing "list" or a non-object
        // entry, so one bad entry fails the whole parse and index is never reached.
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            TradeStock stock = TradeStock.parse(list.getJSONObject(i));
            stock.complete(store, labels);
            event.stocks.add(stock);
        }
        SymbolSearcher.index(event.stocks);
        return event;
    }

    public List<TradeStock> getStocks() {
        return stocks;
    }
}
