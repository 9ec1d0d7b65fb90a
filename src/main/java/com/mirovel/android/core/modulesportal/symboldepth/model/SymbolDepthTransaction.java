package com.mirovel.android.core.modulesportal.symboldepth.model;

import org.json.JSONObject;

/**
 * One trade of a symbol: time, price, lots, the buying and selling brokers and which side
 * started it.
 */
public class SymbolDepthTransaction {

    /**
     * The side that started a trade; NONE when not known.
     */
    public enum Type {
        BUY,
        SELL,
        NONE
    }

    private final String time;
    private final String price;
    private final String amount;
    private final String buyer;
    private final String seller;
    private final Type type;

    private SymbolDepthTransaction(JSONObject json) {
        time = json.optString("time");
        price = json.optString("price");
        amount = json.optString("amount");
        buyer = json.optString("buyer");
        seller = json.optString("seller");
        Type read = Type.NONE;
        for (Type candidate : Type.values()) {
            read = candidate.name().equals(json.optString("type")) ? candidate : read;
        }
        type = read;
    }

    /**
     * Reads {"time","price","amount","buyer","seller","type":"BUY"|"SELL"}.
     */
    public static SymbolDepthTransaction fromJson(JSONObject json) {
        return new SymbolDepthTransaction(json);
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getSeller() {
        return seller;
    }

    public Type getType() {
        return type;
    }
}
