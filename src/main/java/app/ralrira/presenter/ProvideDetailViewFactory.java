package app.ralrira.presenter;

import app.symbol.detail.graph.RalriRaView;


/**
 * Supplies the detail view from the module, which is a RalriRaGraphRequest.
 */
public final class ProvideDetailViewFactory {
    public static RalriRaView provide(RalriRaModule instance) {
        RalriRaView proxyDetailView = instance.createDetailView();
        dagger.internal.Preconditions.checkNotNull(proxyDetailView, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailView;
    }
}
