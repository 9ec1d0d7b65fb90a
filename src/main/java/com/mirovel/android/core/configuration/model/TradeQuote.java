/*
 * Serves as the price state of TradeStockDetail and TradeContractDetail. read merges a JSON update
 * into the current values: each price keeps its old value when its key is absent, and the two
 * lists are replaced only when their arrays are present. write and the Parcel constructor carry
 * everything except the order book, in one fixed order.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The price snapshot of a trade symbol detail: last, best buy and best sell price as shown
 * ("last", "buy", "sell"), the ceiling price "ceil", the daily change percentage "diff", the
 * update time "time" (HHmmss), the selectable price steps "prices" and the order book levels
 * "depth". The order book is live data and is not written to a parcel.
 */
class TradeQuote {

    /**
     * Prices default to TradePrice.EMPTY, so the detail classes' getters never see null before the
     * first read.
     */
    TradePrice lastTradePrice = TradePrice.EMPTY;
    TradePrice buyTradePrice = TradePrice.EMPTY;
    TradePrice sellTradePrice = TradePrice.EMPTY;
    TradePrice ceilPrice = TradePrice.EMPTY;
    TradePrice dailyDifference = TradePrice.EMPTY;
    String lastUpdate = "";
    List<TradePrice> priceList = new ArrayList<>();
    List<SymbolDepthLevel> depth = new ArrayList<>();

    TradeQuote() {
    }

    /**
     * Reads five prices, the time, then a count followed by that many prices, exactly as write
     * lays them out; depth stays the new empty list.
     */
    TradeQuote(Parcel in) {
        lastTradePrice = TradePrice.CREATOR.createFromParcel(in);
        buyTradePrice = TradePrice.CREATOR.createFromParcel(in);
        sellTradePrice = TradePrice.CREATOR.createFromParcel(in);
        ceilPrice = TradePrice.CREATOR.createFromParcel(in);
        dailyDifference = TradePrice.CREATOR.createFromParcel(in);
        lastUpdate = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            priceList.add(TradePrice.CREATOR.createFromParcel(in));
        }
    }

    void read(JSONObject json) {
        lastTradePrice = price(json, "last", lastTradePrice);
        buyTradePrice = price(json, "buy", buyTradePrice);
        sellTradePrice = price(json, "sell", sellTradePrice);
        ceilPrice = price(json, "ceil", ceilPrice);
        dailyDifference = price(json, "diff", dailyDifference);
        lastUpdate = json.optString("time", lastUpdate);
        // A present "prices" array replaces the list outright, even when the array is empty; an
        // absent array keeps the old list.
        JSONArray prices = json.optJSONArray("prices");
        if (prices != null) {
            priceList = new ArrayList<>();
            for (int i = 0; i < prices.length(); i++) {
                priceList.add(TradePrice.create(prices.optString(i, "")));
            }
        }
        JSONArray levels = json.optJSONArray("depth");
        if (levels != null) {
            // Keeps the old levels, so the level at array index i is built with the old level at
            // the same index, or with null past its end. Example: with 3 old levels and 5 new
            // ones, indexes 0 to 2 get their predecessors and 3 and 4 get null.
            List<SymbolDepthLevel> previous = depth;
            depth = new ArrayList<>();
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = levels.optJSONObject(i);
                // A non-object entry is skipped but still advances i, so the pairing with the old
                // levels follows the array index and not the position in the new list.
                if (level != null) {
                    depth.add(SymbolDepthLevel.fromJson(level, i < previous.size() ? previous.get(i) : null));
                }
            }
        }
    }

    void write(Parcel dest) {
        lastTradePrice.writeToParcel(dest, 0);
        buyTradePrice.writeToParcel(dest, 0);
        sellTradePrice.writeToParcel(dest, 0);
        ceilPrice.writeToParcel(dest, 0);
        dailyDifference.writeToParcel(dest, 0);
        dest.writeString(lastUpdate);
        // The size comes before the items so the Parcel constructor knows how many prices to read
        // back.
        dest.writeInt(priceList.size());
        for (TradePrice price : priceList) {
            price.writeToParcel(dest, 0);
        }
    }

    /**
     * Uses has, so any present key replaces the current price through TradePrice.create; only an
     * absent key keeps it.
     */
    private static TradePrice price(JSONObject json, String key, TradePrice current) {
        return json.has(key) ? TradePrice.create(json.optString(key, "")) : current;
    }
}
