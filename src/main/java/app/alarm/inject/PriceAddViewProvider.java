package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.add.AddView;


/**
 * Static helper that AlarmComponent.get calls to obtain the price add view.
 */
public final class PriceAddViewProvider {
    public static AddView providePriceAddView(AlarmModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.createPriceAddView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
