/*
 * Supplies the stock modify form by handing the configuration context, module arguments,
 * ModifyType value and network client, in that order, to the presenter module's createInteractor.
 * The ModifyType arrives in the parameter named symbolRepository. A null form throws a
 * NullPointerException.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;

import app.trade.stockform.StockModifyForm;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.mobile.portal.core.data.NetworkClient;


public final class ProvideOrderRouterFactory {
  public static StockModifyForm provideOrderRouter(PresenterModule instance,
      ConfigurationContext applicationConfiguration,
      ModuleArgs tradeConfiguration, ModifyType symbolRepository,
      NetworkClient networkClient) {
    StockModifyForm form = instance.createInteractor(applicationConfiguration, tradeConfiguration, symbolRepository, networkClient);
    dagger.internal.Preconditions.checkNotNull(form, "Cannot return null from a non-@Nullable @Provides method");
    return form;
  }
}
