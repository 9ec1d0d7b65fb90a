package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.list.ListView2;


/**
 * Static helper that AlarmComponent.get calls to obtain the list view.
 */
public final class ListViewProvider {
    public static ListView2 provideListView(AlarmModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.createListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
