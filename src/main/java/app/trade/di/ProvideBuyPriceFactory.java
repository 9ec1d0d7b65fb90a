/*
 * Supplies a StockDetailPresenter from QuickBuySellModule.provideStockContractLoader, failing
 * through Dagger's checkNotNull if the module returns null; no state is kept.
 */
package app.trade.di;

import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;


public final class ProvideBuyPriceFactory {
    public static StockDetailPresenter provide(QuickBuySellModule instance) {
        StockDetailPresenter presenter = instance.provideStockContractLoader();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
