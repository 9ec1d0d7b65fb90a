package trade.order.di;

import com.mirovel.android.core.modulestrade.model.response.order.ModelItem;

import app.core.trade.subject.ModelSubject;


public final class StockOrderSourceProvider {
  /**
   * Supplies the model subject by delegating to the module's request handler.
   */
  public static ModelSubject<ModelItem> provideSource(TradeModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
