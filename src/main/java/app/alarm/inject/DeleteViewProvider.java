package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.delete.DeleteView;

import h.a.a;

/**
 * Static helper that AlarmComponent.get calls to obtain the delete view.
 */
public final class DeleteViewProvider implements a {
    public static DeleteView provideDeleteView(AlarmModule instance) {
        return f.a.a.c(instance.createDeleteView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
