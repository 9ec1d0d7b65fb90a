/*
 * Hands out the module's callback as the data source, and throws a NullPointerException instead of
 * returning null when the module holds none.
 */
package app.ralrira.presenter;


public final class ProvideDetailDataSourceFactory {
    public static RalriRaCallback provide(RalriRaModule instance) {
        RalriRaCallback proxyDataSource = instance.getDataSource();
        dagger.internal.Preconditions.checkNotNull(proxyDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDataSource;
    }
}
