package app.trade.di;

public final class OrderFormProviderFactory {
    /**
     * Static provider for the component; returns the module's provideOrderForm result as is.
     */
    public static QuickBuySellModule.OrderForm provide(QuickBuySellModule instance) {
        QuickBuySellModule.OrderForm orderForm = instance.provideOrderForm();
        dagger.internal.Preconditions.checkNotNull(orderForm, "Cannot return null from a non-@Nullable @Provides method");
        return orderForm;
    }
}
