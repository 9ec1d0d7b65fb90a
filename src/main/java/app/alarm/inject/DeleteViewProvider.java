/*
 * Returns the module's delete view, or throws Dagger's NullPointerException with the given message
 * if createDeleteView returns null.
 */
package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.delete.DeleteView;


public final class DeleteViewProvider {
    public static DeleteView provideDeleteView(AlarmModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.createDeleteView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
