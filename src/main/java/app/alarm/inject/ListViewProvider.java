package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.list.ListView2;

import h.a.a;

/**
 * Static helper that AlarmComponent.get calls to obtain the list view.
 */
public final class ListViewProvider implements a {
    public static ListView2 provideListView(AlarmModule instance) {
        return f.a.a.c(instance.createListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
