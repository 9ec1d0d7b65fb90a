/*
 * Adds to Symbol a SymbolType derived from serialCode. parse and the copy constructor both derive
 * the type with fromSerialCode, the parcel form stores the enum's name, and setType can override
 * the type afterwards.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * A BIST stock of the trade list, with its serial type.
 */
public class TradeStock extends Symbol {

    /**
     * Stays NONE until set; parse and the copy constructor give another value only for a
     * recognised serial code.
     */
    protected SymbolType type = SymbolType.NONE;

    protected TradeStock() {
    }

    protected TradeStock(Symbol symbol) {
        super(symbol);
        type = SymbolType.fromSerialCode(serialCode);
    }

    protected TradeStock(Parcel in) {
        super(in);
        // Reads back the enum name written by writeToParcel; valueOf needs an exact constant name
        // such as "EQUITY", not the serial code.
        type = SymbolType.valueOf(in.readString());
    }

    /**
     * Reads the symbol values; the serial type is that of "serialCode".
     */
    public static TradeStock parse(JSONObject json) {
        TradeStock stock = new TradeStock();
        stock.readSymbol(json);
        // Derived after readSymbol because it depends on the serialCode just read.
        stock.type = SymbolType.fromSerialCode(stock.serialCode);
        return stock;
    }

    public SymbolType getType() {
        return type;
    }

    public void setType(SymbolType type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type.name());
    }

    public static final Creator<TradeStock> CREATOR = new Creator<TradeStock>() {
        @Override
        public TradeStock createFromParcel(Parcel in) {
            return new TradeStock(in);
        }

        @Override
        public TradeStock[] newArray(int size) {
            return new TradeStock[size];
        }
    };
}
