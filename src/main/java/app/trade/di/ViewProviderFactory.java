package app.trade.di;

public final class ViewProviderFactory {
    /**
     * Static provider for the component; returns the module's provideView result as is.
     */
    public static TradeView provide(QuickBuySellModule instance) {
        TradeView view = instance.provideView();
        dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
