package com.mirovel.android.core.modulesportal.symboldepth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One reading of a symbol's depth: its order book levels, best first, and its latest trades with
 * the brokers on each side.
 */
public class SymbolDepthData {

    private final List<SymbolDepthLevel> levels;
    private final List<SymbolDepthTransaction> parties;

    public SymbolDepthData(List<SymbolDepthLevel> levels, List<SymbolDepthTransaction> parties) {
        this.levels = new ArrayList<>(levels);
        this.parties = new ArrayList<>(parties);
    }

    public List<SymbolDepthLevel> getLevels() {
        return levels;
    }

    public List<SymbolDepthTransaction> getParties() {
        return parties;
    }
}
