/*
 * Builds a security from the signal service's JSON and keeps its signals by key in insertion
 * order. It counts buy and sell signals from that map on each call and carries both the symbol and
 * the map across a Parcel.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A security with its technical signals by key, and how many of them say buy and sell.
 */
public class SmartSignalSecurity implements Parcelable {

    private final Symbol symbol;
    /**
     * A LinkedHashMap keeps signals in the order they were put; a repeated key replaces the
     * earlier signal but keeps its place.
     */
    private final Map<String, SmartSignal> smartSignalMap = new LinkedHashMap<>();

    private SmartSignalSecurity(Symbol symbol) {
        this.symbol = symbol;
    }

    /**
     * Reads a symbol with "signals":{"key":{"name","type":"BUY"|"SELL"|"BOTH"}}.
     */
    public static SmartSignalSecurity fromJson(JSONObject json) throws JSONException {
        SmartSignalSecurity security = new SmartSignalSecurity(new Symbol(SymbolDataItem.fromJson(json, 0)));
        // signals is required: a missing key, or a signal without name or type, throws
        // JSONException, while a type other than BUY, SELL or BOTH makes valueOf throw
        // IllegalArgumentException instead.
        JSONObject signals = json.getJSONObject("signals");
        for (Iterator<String> keys = signals.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject signal = signals.getJSONObject(key);
            security.smartSignalMap.put(key, new SmartSignal(signal.getString("name"), SmartSignalType.valueOf(signal.getString("type"))));
        }
        return security;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Map<String, SmartSignal> getSmartSignalMap() {
        // Returns the map itself, so changes made through it change the buy and sell counts.
        return smartSignalMap;
    }

    public int getBuySignalSum() {
        return count(SmartSignalType.BUY);
    }

    public int getSellSignalSum() {
        return count(SmartSignalType.SELL);
    }

    /**
     * Counts are recomputed on each call, and BOTH signals add to neither count, so signals BUY,
     * SELL, BOTH, BUY give 2 buys and 1 sell.
     */
    private int count(SmartSignalType type) {
        int count = 0;
        for (SmartSignal signal : smartSignalMap.values()) {
            count += signal.getType() == type ? 1 : 0;
        }
        return count;
    }

    protected SmartSignalSecurity(Parcel in) {
        symbol = in.readParcelable(Symbol.class.getClassLoader());
        int size = in.readInt();
        // Reads the count written by writeToParcel, then that many key and signal pairs,
        // rebuilding the map in its written order.
        for (int i = 0; i < size; i++) {
            smartSignalMap.put(in.readString(), in.readParcelable(SmartSignal.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(symbol, flags);
        dest.writeInt(smartSignalMap.size());
        for (Map.Entry<String, SmartSignal> entry : smartSignalMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmartSignalSecurity> CREATOR = new Creator<SmartSignalSecurity>() {
        @Override
        public SmartSignalSecurity createFromParcel(Parcel in) {
            return new SmartSignalSecurity(in);
        }

        @Override
        public SmartSignalSecurity[] newArray(int size) {
            return new SmartSignalSecurity[size];
        }
    };
}
