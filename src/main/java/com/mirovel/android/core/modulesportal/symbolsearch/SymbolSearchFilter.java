package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Narrows a symbol search to serial types. While enabled, only symbols of the chosen types are
 * found; no chosen type finds every type.
 */
public class SymbolSearchFilter {

    private boolean enabled;
    private final Set<SymbolType> types = new LinkedHashSet<>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addType(SymbolType type) {
        types.add(type);
    }

    public Set<SymbolType> getTypes() {
        return types;
    }

    List<String> getFilterNameList() {
        List<String> names = new ArrayList<>();
        if (enabled) {
            for (SymbolType type : types) {
                names.add(type.name());
            }
        }
        return names;
    }

    boolean accepts(Symbol symbol) {
        return !enabled || types.isEmpty() || types.contains(SymbolType.fromSerialCode(symbol.getSerialCode()));
    }
}
