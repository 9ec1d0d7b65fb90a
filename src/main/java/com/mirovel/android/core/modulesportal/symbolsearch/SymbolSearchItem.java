/*
 * Extends Symbol with a market name, header and selected flags and a priority, all set through
 * create. It carries them across a Parcel after the Symbol's own fields.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import android.os.Parcel;

import com.mirovel.android.core.configuration.model.Symbol;

/**
 * A symbol found by the search, with the market it was found in, whether it is a pinned
 * selection, and its rank: lower ranks come first, 1000 and above are pinned items.
 */
public class SymbolSearchItem extends Symbol {

    /**
     * Empty rather than null until create sets it.
     */
    private String marketName = "";
    private boolean header;
    private boolean selected;
    private int priority;

    protected SymbolSearchItem(Symbol symbol) {
        super(symbol);
    }

    protected SymbolSearchItem(Parcel in) {
        // Symbol's fields come first, matching writeToParcel, which calls super before writing the
        // four extra fields.
        super(in);
        marketName = in.readString();
        // Booleans travel as ints: 1 reads back as true and any other value as false.
        header = in.readInt() == 1;
        selected = in.readInt() == 1;
        priority = in.readInt();
    }

    public static SymbolSearchItem create(Symbol symbol, String marketName, boolean header, boolean selected, int priority) {
        SymbolSearchItem item = new SymbolSearchItem(symbol);
        item.marketName = marketName;
        item.header = header;
        item.selected = selected;
        item.priority = priority;
        return item;
    }

    public String getMarketName() {
        return marketName;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(marketName);
        dest.writeInt(header ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(priority);
    }

    /**
     * Declared here so that unparceling builds a SymbolSearchItem with its extra fields rather
     * than a plain Symbol.
     */
    public static final Creator<SymbolSearchItem> CREATOR = new Creator<SymbolSearchItem>() {
        @Override
        public SymbolSearchItem createFromParcel(Parcel in) {
            return new SymbolSearchItem(in);
        }

        @Override
        public SymbolSearchItem[] newArray(int size) {
            return new SymbolSearchItem[size];
        }
    };
}
