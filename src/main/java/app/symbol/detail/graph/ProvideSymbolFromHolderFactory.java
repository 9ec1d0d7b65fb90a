package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;


/**
 * Supplies the symbol held by the SymbolHolder when a RalriRaRequest is constructed.
 */
public final class ProvideSymbolFromHolderFactory {
    public static Symbol provide(SymbolHolder instance) {
        Symbol proxySymbol = instance.getSymbol();
        dagger.internal.Preconditions.checkNotNull(proxySymbol, "Cannot return null from a non-@Nullable @Provides method");
        return proxySymbol;
    }
}
