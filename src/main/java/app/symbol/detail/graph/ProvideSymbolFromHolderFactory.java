package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;

import h.a.a;

/**
 * Supplies the symbol held by the SymbolHolder when a RalriRaRequest is constructed.
 */
public final class ProvideSymbolFromHolderFactory implements a {
    public static Symbol provide(SymbolHolder instance) {
        Symbol proxySymbol = instance.getSymbol();
        f.a.a.c(proxySymbol, "Cannot return null from a non-@Nullable @Provides method");
        return proxySymbol;
    }
}
