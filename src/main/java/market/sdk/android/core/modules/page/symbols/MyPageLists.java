/*
 * Stores the user's My Page lists as one JSON text under KEY in the core storage and mirrors them
 * into the portfolio service's watch list group. load parses that text into an ordered map of
 * names to symbols; save replaces the watch lists with a given map and calls notifyChanged; write
 * turns the current watch lists back into the text. Storage is written only by write, which
 * MirovelCore.init registers as the watch list listener. The three methods are synchronized on the
 * class.
 */
package market.sdk.android.core.modules.page.symbols;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.WatchList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.trade.client.core.service.PortfolioService;
import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

/**
 * The user's My Page lists as kept on the device: each list's name and symbols, in order. Every
 * change is shown in the portfolio service's watch lists, whose listeners are told; write, one of
 * them, keeps the lists in storage.
 */
public final class MyPageLists {

    static final String KEY = "SP_MY_PAGE_LISTS";

    private MyPageLists() {
    }

    /**
     * The lists by name, in their order.
     */
    public static synchronized Map<String, List<Symbol>> load() {
        // LinkedHashMap keeps the stored order, so the first key is the first list, which
        // MyPageSymbolStore.createDefault takes.
        Map<String, List<Symbol>> lists = new LinkedHashMap<>();
        String text = MirovelCore.getStorage().get(String.class, KEY);
        // Nothing stored yet gives an empty map.
        if (text == null) {
            return lists;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject list = array.getJSONObject(i);
                List<Symbol> symbols = new ArrayList<>();
                JSONArray items = list.getJSONArray("symbols");
                for (int j = 0; j < items.length(); j++) {
                    // Each symbol is read as a SymbolDataItem with its index j in its list.
                    symbols.add(SymbolDataItem.fromJson(items.getJSONObject(j), j));
                }
                lists.put(list.getString("name"), symbols);
            }
        } catch (JSONException e) {
            Logger.error("MyPageLists", "Stored lists are not readable", e);
        }
        return lists;
    }

    public static synchronized void save(Map<String, List<Symbol>> lists) {
        PortfolioService portfolio = MirovelCore.getSettings();
        List<WatchList> watchLists = new ArrayList<>();
        for (Map.Entry<String, List<Symbol>> entry : lists.entrySet()) {
            WatchList watchList = new WatchList(entry.getKey());
            for (Symbol symbol : entry.getValue()) {
                watchList.add(symbol);
            }
            watchLists.add(watchList);
        }
        // Clears and then refills the group's own list, so lists missing from the map are dropped
        // and the group takes the map's order.
        portfolio.getWatchListGroup().getWatchLists().clear();
        portfolio.getWatchListGroup().getWatchLists().addAll(watchLists);
        portfolio.notifyChanged();
    }

    /**
     * Writes the portfolio service's watch lists to storage; MirovelCore.init makes it the service's
     * watch list listener.
     */
    public static synchronized void write() {
        JSONArray array = new JSONArray();
        try {
            for (WatchList watchList : MirovelCore.getSettings().getWatchListGroup().getWatchLists()) {
                JSONArray symbols = new JSONArray();
                for (Symbol symbol : watchList.getSymbols()) {
                    symbols.put(toJson(symbol));
                }
                array.put(new JSONObject().put("name", watchList.getName()).put("symbols", symbols));
            }
        } catch (JSONException e) {
            // A JSONException stops the write before storage is touched, so the previous text
            // stays.
            throw new IllegalStateException("A list cannot be written", e);
        }
        // Replaces the whole stored text with an array of objects holding name and symbols, the
        // shape load reads back.
        MirovelCore.getStorage().put(String.class, KEY, array.toString());
    }

    /**
     * These ten fields are the only ones stored for each symbol.
     */
    private static JSONObject toJson(Symbol symbol) throws JSONException {
        return new JSONObject().put("code", symbol.getCode()).put("cloudCode", symbol.getCloudCode())
                .put("mobileCode", symbol.getMobileCode()).put("displayCode", symbol.getDisplayCode())
                .put("displayDesc", symbol.getDisplayDesc()).put("description", symbol.getDescription())
                .put("serialCode", symbol.getSerialCode()).put("underlyingSecurity", symbol.getUnderlyingSecurity())
                .put("digitCount", symbol.getDigitCount()).put("groupId", symbol.getGroupId());
    }
}
