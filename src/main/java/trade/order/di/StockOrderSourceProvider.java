/*
 * Obtains the ModelSubject of trade orders that ContractSummaryComponent needs from
 * TradeModule.provideRequestHandler, and rejects a null result with NullPointerException.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;

import app.mobile.trade.core.feature.viop.request.ModelSubject;


public final class StockOrderSourceProvider {
  public static ModelSubject<TradeOrder> provideSource(TradeModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
