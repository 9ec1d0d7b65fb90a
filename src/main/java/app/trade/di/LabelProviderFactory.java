package app.trade.di;

import android.content.res.Resources;


public final class LabelProviderFactory {
    /**
     * Static provider for the component; returns the module's provideLabels result as is.
     */
    public static Resources provide(QuickBuySellModule instance) {
        Resources labels = instance.provideLabels();
        dagger.internal.Preconditions.checkNotNull(labels, "Cannot return null from a non-@Nullable @Provides method");
        return labels;
    }
}
