package trade.order.di;

import com.mirovel.android.core.modulestrade.model.response.order.ModelItem;

import app.core.trade.subject.ModelSubject;

import h.a.a;

public final class StockOrderSourceProvider implements a {
  /**
   * Supplies the model subject by delegating to the module's request handler.
   */
  public static ModelSubject<ModelItem> provideSource(TradeModule module) {
    return f.a.a.c(module.provideRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
