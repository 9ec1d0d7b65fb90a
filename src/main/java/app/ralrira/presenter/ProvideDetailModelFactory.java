/*
 * Asks the module for a DetailModel through createDetailModel and hands it out, throwing a
 * NullPointerException with a fixed message if it is null.
 */
package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.DetailModel;


public final class ProvideDetailModelFactory {
    public static DetailModel provide(RalriRaModule instance) {
        DetailModel proxyDetailModel = instance.createDetailModel();
        dagger.internal.Preconditions.checkNotNull(proxyDetailModel, "Cannot return null from a non-@Nullable @Provides method");
        return proxyDetailModel;
    }
}
