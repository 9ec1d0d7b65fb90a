/*
 * Passes on the LifecycleOwner the module was built with; if the module holds null, a
 * NullPointerException is thrown with a fixed message.
 */
package app.ralrira.presenter;

import androidx.lifecycle.LifecycleOwner;


public final class ProvideLifecycleOwnerFactory {
    public static LifecycleOwner provide(RalriRaModule instance) {
        LifecycleOwner proxyLifecycleOwner = instance.getLifecycleOwner();
        dagger.internal.Preconditions.checkNotNull(proxyLifecycleOwner, "Cannot return null from a non-@Nullable @Provides method");
        return proxyLifecycleOwner;
    }
}
