package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.RequestKey;

import h.a.a;

/**
 * Supplies a new RequestKey created by the module, despite the class name.
 */
public final class ProvideDetailStateFactory implements a {
    public static RequestKey provide(RalriRaModule instance) {
        RequestKey proxyDetailState = instance.createRequestKey();
        f.a.a.c(proxyDetailState, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailState;
    }
}
