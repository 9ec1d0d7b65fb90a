/*
 * Chart element for a symbol: it is named by the symbol's code, always placed in the upper part
 * and visible on creation, and built from a single line keyed by that line's name. order starts at
 * 0, and setOrder returns this so it can be chained after create.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import com.mirovel.android.core.configuration.model.Symbol;

import util.collection.OrderedMap;

public class SymbolElementViewData extends ElementViewData {

    private Symbol symbol;
    private int order;

    private SymbolElementViewData(Symbol symbol, OrderedMap<String, LineData> lineDataListMap) {
        super(symbol.getCode(), lineDataListMap, ChartPart.UPPER, true);
        this.symbol = symbol;
    }

    public static SymbolElementViewData create(Symbol symbol, LineData lineData) {
        OrderedMap<String, LineData> map = new OrderedMap<>();
        map.put(lineData.getName(), lineData);
        return new SymbolElementViewData(symbol, map);
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public int getOrder() {
        return order;
    }

    public SymbolElementViewData setOrder(int order) {
        this.order = order;
        return this;
    }

}
