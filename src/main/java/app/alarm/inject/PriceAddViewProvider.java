package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.add.AddView;

import h.a.a;

/**
 * Static helper that AlarmComponent.get calls to obtain the price add view.
 */
public final class PriceAddViewProvider implements a {
    public static AddView providePriceAddView(AlarmModule instance) {
        return f.a.a.c(instance.createPriceAddView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
