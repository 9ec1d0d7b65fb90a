/*
 * Supplies the RequestKey made by the module's createRequestKey; a null result throws a
 * NullPointerException rather than being passed on.
 */
package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.RequestKey;


public final class ProvideDetailStateFactory {
    public static RequestKey provide(RalriRaModule instance) {
        RequestKey proxyDetailState = instance.createRequestKey();
        dagger.internal.Preconditions.checkNotNull(proxyDetailState, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailState;
    }
}
