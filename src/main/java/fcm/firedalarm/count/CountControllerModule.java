/*
 * Supplies the CountRequest for a CountController by asking the given CountModule, throwing
 * NullPointerException if that returns null.
 */
package fcm.firedalarm.count;

import dagger.internal.Preconditions;

public final class CountControllerModule {
    public CountControllerModule() {
    }

    public static CountRequest provideCountController(CountModule module) {
        return Preconditions.checkNotNull(module.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
