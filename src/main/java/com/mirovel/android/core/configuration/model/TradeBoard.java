/*
 * Wraps a board name as a value; equals and hashCode both use only the name, so boards with equal
 * names match as set elements and map keys.
 */
package com.mirovel.android.core.configuration.model;

/**
 * A VIOP board (market segment) contracts are listed under.
 */
public class TradeBoard {

    private final String name;

    public TradeBoard(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TradeBoard && name.equals(((TradeBoard) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
