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

    TradeQuote(Parcel in) {
        lastTradePrice = readPrice(in);
        buyTradePrice = readPrice(in);
        sellTradePrice = readPrice(in);
        ceilPrice = readPrice(in);
        dailyDifference = readPrice(in);
        lastUpdate = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            priceList.add(readPrice(in));
        }
    }

    void read(JSONObject json) {
        lastTradePrice = price(json, "last", lastTradePrice);
        buyTradePrice = price(json, "buy", buyTradePrice);
        sellTradePrice = price(json, "sell", sellTradePrice);
        ceilPrice = price(json, "ceil", ceilPrice);
        dailyDifference = price(json, "diff", dailyDifference);
        lastUpdate = json.optString("time", lastUpdate);
        JSONArray prices = json.optJSONArray("prices");
        if (prices != null) {
            priceList = new ArrayList<>();
            for (int i = 0; i < prices.length(); i++) {
                priceList.add(TradePrice.create(prices.optString(i, "")));
            }
        }
        JSONArray levels = json.optJSONArray("depth");
        if (levels != null) {
            List<SymbolDepthLevel> previous = depth;
            depth = new ArrayList<>();
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = levels.optJSONObject(i);
                if (level != null) {
                    depth.add(SymbolDepthLevel.fromJson(level, i < previous.size() ? previous.get(i) : null));
                }
            }
        }
    }

    void write(Parcel dest) {
        writePrice(dest, lastTradePrice);
        writePrice(dest, buyTradePrice);
        writePrice(dest, sellTradePrice);
        writePrice(dest, ceilPrice);
        writePrice(dest, dailyDifference);
        dest.writeString(lastUpdate);
        dest.writeInt(priceList.size());
        for (TradePrice price : priceList) {
            writePrice(dest, price);
        }
    }

    private static TradePrice price(JSONObject json, String key, TradePrice current) {
        return json.has(key) ? TradePrice.create(json.optString(key, "")) : current;
    }

    private static TradePrice readPrice(Parcel in) {
        return new TradePrice(in.readDouble(), in.readString());
    }

    private static void writePrice(Parcel dest, TradePrice price) {
        dest.writeDouble(price.getValue());
        dest.writeString(price.getDisplay());
    }
}
