package com.mirovel.android.core.modulesportal.marketandmypage.model;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import core.common.model.ChangeSign;
import mirovel.core.format.number.NumberFormatter;

/**
 * A symbol in a list with its market values by data key ("las" last price, "pdd" daily change
 * in percent, ...), the time of its last value and its place in the list. Taking newer values
 * marks the item updated and records whether the last price went up or down.
 */
public class SymbolDataItem extends Symbol {

    private final Map<String, String> data = new HashMap<>();
    private final int order;
    private String lastUpdate = "";
    private boolean updated;
    private ChangeSign updateDirection = ChangeSign.NEUTRAL;

    protected SymbolDataItem(Symbol symbol, int order) {
        super(symbol);
        this.order = order;
    }

    /**
     * The symbol without values yet, at the given place of its list.
     */
    public static SymbolDataItem createFromSymbol(Symbol symbol, int order) {
        return new SymbolDataItem(symbol, order);
    }

    /**
     * Reads a symbol of the mobile server with its values under "data" and their time under "tim".
     */
    public static SymbolDataItem fromJson(JSONObject json, int order) throws JSONException {
        SymbolDataItem item = new SymbolDataItem(Symbol.EMPTY, order);
        item.readSymbol(json);
        JSONObject values = json.optJSONObject("data");
        for (Iterator<String> keys = values == null ? null : values.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            item.data.put(key, values.getString(key));
        }
        item.lastUpdate = json.optString("tim", item.data.containsKey("tim") ? item.data.get("tim") : "");
        return item;
    }

    public int getOrder() {
        return order;
    }

    /**
     * The value under the key, "" when there is none.
     */
    public String getData(String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public boolean isUpdated() {
        return updated;
    }

    public ChangeSign getUpdateDirection() {
        return updateDirection;
    }

    /**
     * The sign of the daily change ("pdd"); NONE without a value.
     */
    public ChangeSign getDailyChangeDirection() {
        return sign(number(getData("pdd")));
    }

    /**
     * Takes the values of a newer reading of the same symbol; the item counts as updated when
     * it had values and any of them changed, and the update direction follows the last price.
     */
    public void update(SymbolDataItem newer) {
        updated = !data.isEmpty() && !data.equals(newer.data);
        double before = number(getData("las"));
        double after = number(newer.getData("las"));
        updateDirection = Double.isNaN(before) || Double.isNaN(after) ? ChangeSign.NEUTRAL : sign(after - before);
        data.clear();
        data.putAll(newer.data);
        lastUpdate = newer.lastUpdate;
    }

    private static double number(String text) {
        return NumberFormatter.parse(text, text.indexOf(',') >= 0).getValue();
    }

    private static ChangeSign sign(double value) {
        if (Double.isNaN(value)) {
            return ChangeSign.NONE;
        }
        return value > 0 ? ChangeSign.POSITIVE : value < 0 ? ChangeSign.NEGATIVE : ChangeSign.NEUTRAL;
    }
}
