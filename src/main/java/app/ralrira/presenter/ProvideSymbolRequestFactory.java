package app.ralrira.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import app.symbol.detail.graph.RalriRaRequestHandler;

import h.a.a;

/**
 * Supplies a request handler for the given symbol, created through the module's
 * createRalriRaRequest.
 */
public final class ProvideSymbolRequestFactory implements a {
    public static RalriRaRequestHandler provide(RalriRaModule instance, Symbol symbol) {
        RalriRaRequestHandler proxySymbolRequest = instance.createRalriRaRequest(symbol);
        f.a.a.c(proxySymbolRequest, "Cannot return null from a non-@Nullable @Provides method");
        return proxySymbolRequest;
    }
}
