package app.ralrira.presenter;

import app.symbol.detail.graph.RalriRaView;

import h.a.a;

/**
 * Supplies the detail view from the module, which is a RalriRaGraphRequest.
 */
public final class ProvideDetailViewFactory implements a {
    public static RalriRaView provide(RalriRaModule instance) {
        RalriRaView proxyDetailView = instance.createDetailView();
        f.a.a.c(proxyDetailView, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailView;
    }
}
