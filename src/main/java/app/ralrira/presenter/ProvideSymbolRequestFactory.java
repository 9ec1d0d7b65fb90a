package app.ralrira.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import app.symbol.detail.graph.RalriRaRequestHandler;


/**
 * Supplies a request handler for the given symbol, created through the module's
 * createRalriRaRequest.
 */
public final class ProvideSymbolRequestFactory {
    public static RalriRaRequestHandler provide(RalriRaModule instance, Symbol symbol) {
        RalriRaRequestHandler proxySymbolRequest = instance.createRalriRaRequest(symbol);
        dagger.internal.Preconditions.checkNotNull(proxySymbolRequest, "Cannot return null from a non-@Nullable @Provides method");
        return proxySymbolRequest;
    }
}
