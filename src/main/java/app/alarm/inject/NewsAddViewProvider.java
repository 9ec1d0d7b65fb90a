package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.add.AddView;

import h.a.a;

/**
 * Static helper that AlarmComponent.get calls to obtain the news add view.
 */
public final class NewsAddViewProvider implements a {
    public static AddView provideNewsAddView(AlarmModule instance) {
        return f.a.a.c(instance.createNewsAddView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
