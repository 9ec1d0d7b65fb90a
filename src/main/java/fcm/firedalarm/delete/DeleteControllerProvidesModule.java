/*
 * Supplies the CountController used by a DeleteController, asking the DeleteModule and throwing
 * NullPointerException if it returns null.
 */
package fcm.firedalarm.delete;

import dagger.internal.Preconditions;
import fcm.firedalarm.count.CountController;

public final class DeleteControllerProvidesModule {
    public DeleteControllerProvidesModule() {
    }

    public static CountController provideDeleteController(DeleteModule module) {
        return Preconditions.checkNotNull(module.createCountController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
