package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;

/**
 * Carries the symbol into RalriRaRequestComponent for the request constructor.
 */
public class SymbolHolder {
    private Symbol symbol;

    public SymbolHolder(Symbol symbol) {
        this.symbol = symbol;
    }

    public Symbol getSymbol() {
        return symbol;
    }
}
