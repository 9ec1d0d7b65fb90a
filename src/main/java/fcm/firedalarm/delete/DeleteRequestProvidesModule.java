/*
 * Supplies the DeleteRequest for a DeleteController from the DeleteModule, throwing
 * NullPointerException if that returns null.
 */
package fcm.firedalarm.delete;

import dagger.internal.Preconditions;

public final class DeleteRequestProvidesModule {
    public DeleteRequestProvidesModule() {
    }

    public static DeleteRequest provideDeleteRequest(DeleteModule module) {
        return Preconditions.checkNotNull(module.createDeleteRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
