package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's named list of symbols (a My Page list); a symbol is in it at most once, by code.
 */
public class WatchList {

    private final String name;
    private final List<Symbol> symbols = new ArrayList<>();

    public WatchList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    public int getSymbolCount() {
        return symbols.size();
    }

    public boolean contains(Symbol symbol) {
        return indexOf(symbol) >= 0;
    }

    /**
     * False when the symbol is empty or already in the list.
     */
    public boolean add(Symbol symbol) {
        if (Symbol.isEmpty(symbol) || contains(symbol)) {
            return false;
        }
        return symbols.add(symbol);
    }

    public boolean remove(Symbol symbol) {
        int index = indexOf(symbol);
        if (index < 0) {
            return false;
        }
        symbols.remove(index);
        return true;
    }

    private int indexOf(Symbol symbol) {
        if (Symbol.isEmpty(symbol)) {
            return -1;
        }
        for (int i = 0; i < symbols.size(); i++) {
            if (symbol.getCode().equals(symbols.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }
}
