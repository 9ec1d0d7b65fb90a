package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.DetailModel;

import h.a.a;

/**
 * Supplies a new DetailModel created by the module for the presenter graph.
 */
public final class ProvideDetailModelFactory implements a {
    public static DetailModel provide(RalriRaModule instance) {
        DetailModel proxyDetailModel = instance.createDetailModel();
        f.a.a.c(proxyDetailModel, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailModel;
    }
}
