package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.add.AddView;


/**
 * Static helper that AlarmComponent.get calls to obtain the news add view.
 */
public final class NewsAddViewProvider {
    public static AddView provideNewsAddView(AlarmModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.createNewsAddView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
