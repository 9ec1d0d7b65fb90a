package app.ralrira.presenter;

import h.a.a;

/**
 * Supplies the view callback held by the module to the presenter graph.
 */
public final class ProvideDetailDataSourceFactory implements a {
    public static RalriRaCallback provide(RalriRaModule instance) {
        RalriRaCallback proxyDataSource = instance.getDataSource();
        f.a.a.c(proxyDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDataSource;
    }
}
