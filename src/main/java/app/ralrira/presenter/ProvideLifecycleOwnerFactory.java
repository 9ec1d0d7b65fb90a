package app.ralrira.presenter;

import androidx.lifecycle.j_2;

import h.a.a;

/**
 * Supplies the lifecycle owner held by the module to the presenter graph.
 */
public final class ProvideLifecycleOwnerFactory implements a {
    public static j_2 provide(RalriRaModule instance) {
        j_2 proxyLifecycleOwner = instance.getLifecycleOwner();
        f.a.a.c(proxyLifecycleOwner, "Cannot return null from a non-@Nullable @Provides method");
        return proxyLifecycleOwner;
    }
}
