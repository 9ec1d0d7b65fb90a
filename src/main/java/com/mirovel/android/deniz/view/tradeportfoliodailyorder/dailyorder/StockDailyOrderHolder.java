/*
 * Stock-order page of the daily-orders screen. A StockDailyOrderPresenter built with the callback
 * below supplies trade accounts and orders, and the account picked by tab position decides which
 * list is shown. Orders from the presenter's map are narrowed to that account and handed to the
 * base class, while errors and session ends become messages. Tapping an order opens a menu of
 * allowed changes, and each one navigates to the stock modify screen with the order and a modify
 * type.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.tradestockmodify.StockModifyScreen;

import denizbank.android.R;

import app.trade.order.presenter.StockDailyOrderCallback;
import app.trade.order.presenter.StockDailyOrderPresenter;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class StockDailyOrderHolder extends DailyOrderHolder {

  private StockDailyOrderPresenter orderPresenter;
  /**
   * Set by initPresenter and selectTab. fetchOrders, the column hooks and onOrdersReady all read
   * it, so it must be set before any of them run.
   */
  private TradeAccount selectedAccount;

  @Override
  protected void fetchOrders() {
    // Subscribes with the selected account's id, the same id onOrdersReady later uses to pick the
    // list.
    orderPresenter.subscribe(selectedAccount.getId());
  }

  @Override
  protected void onSecondColumnAction(ColumnItem columnItem) {
    // The first argument matches the column position: 0 for the first column, 1 for the second, 2
    // for the third.
    orderPresenter.logEvent(1, columnItem.getKey(), selectedAccount.getName());
  }

  @Override
  protected void selectTab(SelectableTab.TabPosition tabPosition, CharSequence text) {
    // Each tab position maps to the trade account stored under keys "0".."3"
    switch (tabPosition) {
      case LEFT: {
        selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("0");
        break;
      }
      case MIDDLE_LEFT: {
        selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("1");
        break;
      }
      case MIDDLE_RIGHT: {
        selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("2");
        break;
      }
      case RIGHT: {
        selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("3");
        break;
      }
    }
  }

  @Override
  protected void onThirdColumnAction(ColumnItem columnItem) {
    orderPresenter.logEvent(2, columnItem.getKey(), selectedAccount.getName());
  }

  @Override
  protected String getEmptyMessage() {
    return "Görüntülenecek sembol bulunamadı";
  }

  @Override
  protected void initPresenter() {
    // The callback field is set when the holder is built, so it already exists here.
    orderPresenter = StockDailyOrderPresenter.create(callback, 3);
    selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("0");
  }

  @Override
  protected void showOrderMenu(DailyOrder order) {

    StockDailyOrder o = (StockDailyOrder) order;

    // The menu opens only if the order allows at least one of these five changes; otherwise a tap
    // does nothing.
    boolean canModify = o.isCanModifyPrice() || o.isCanModifyAmount() || o.isCanValidityMod() || o.isCanDelete() || o.isCanChain();

    // Each item is paired with the order's matching flag method, and Vazgec is the dismiss button.
    if(canModify) {
    ((MirovelDialogBuilder.Navigate) getDialogHelper().navigate()
        .title("Emir Düzenle")
        .addItem(o::isCanModifyAmount, getContext().getString(R.string.Adet_Duzelt), dialog -> onModifyAmountClick(o, dialog))
        .addItem(o::isCanModifyPrice,getContext().getString(R.string.Fiyat_Duzelt), dialog -> onModifyPriceClick(o, dialog))
        .addItem(o::isCanValidityMod, getContext().getString(R.string.Gecerlilik_Duzelt), dialog -> onModifyValidityClick(o, dialog))
        .addItem(o::isCanDelete, getContext().getString(R.string.Emir_Iptal), dialog -> onDeleteClick(o, dialog))
        .positive(R.string.Vazgec)).show();
    }
  }

  @Override
  protected void onFirstColumnAction(ColumnItem columnItem) {
    orderPresenter.logEvent(0, columnItem.getKey(), selectedAccount.getName());
  }

  @Override
  protected void refresh() {
    orderPresenter.reset();
  }

  private void openModifyScreen(StockDailyOrder o, ModifyType type) {
    // Navigation needs a context that offers a history manager; with any other context, the tap
    // has no effect. The order is wrapped with Parceler so it can travel as a parcelable extra.
    if(getContext() instanceof HistoryManagerProvider) {
      ((HistoryManagerProvider) getContext())
          .getHistoryManager()
          .get().goTo(StockModifyScreen.class)
          .withExtraParcelable("EXTRAS_STOCK_DAILY_ORDER", Parcels.wrap(o))
          .withExtraSerializable("EXTRAS_STOCK_ORDER_MODIFY_TYPE", type)
          .commit();
    }
  }

  private void onModifyAmountClick(StockDailyOrder order, MirovelDialog dialog) {
    // Each of these four handlers passes the order on with one modify type.
    openModifyScreen(order, ModifyType.MOD_AMOUNT);
  }
  private void onModifyPriceClick(StockDailyOrder order, MirovelDialog dialog) {
    openModifyScreen(order, ModifyType.MOD_PRICE);
  }
  private void onModifyValidityClick(StockDailyOrder order, MirovelDialog dialog) {
    openModifyScreen(order, ModifyType.MOD_VALIDITY);
  }
  private void onDeleteClick(StockDailyOrder order, MirovelDialog dialog) {
    openModifyScreen(order, ModifyType.DELETE);
  }

  /**
   * Created with the holder, before initPresenter hands it to the presenter; it routes presenter
   * events to the base-class handlers.
   */
  private StockDailyOrderCallback callback = new StockDailyOrderCallback() {

    @Override
    public void onNotAuthorized() {
      // Not-authorized and session-ended events both show the session-expired message.
      onSessionExpired();
    }

    @Override
    public void onSessionEnded() {
      onSessionExpired();
    }

    @Override
    public void onConfigChanged(ColumnConfig config, String configId) {
      onColumnConfigChanged(config);
    }

    @Override
    public void onOrdersReady(RequestEvent event, Map<String, List<StockDailyOrder>> orders) {
      // The map is keyed by account id. If the current account has no entry, get returns null and
      // the base class shows the empty state.
      onOrdersLoaded(orders.get(selectedAccount.getId()));
    }

    @Override
    public void onOrdersRefused(RequestEvent event, Map<String, List<StockDailyOrder>> tradeItems, String content, String strInReasonCode) {
      // Only the reason code string reaches the user; the content argument is not shown.
      onMessageError(strInReasonCode);
    }

    @Override
    public void onOrderFailed(RequestEvent event) {
      StockDailyOrderHolder.this.onOrderError(event);
    }

    @Override
    public void onLoading(LoadingEvent loadingEvent) {
      onLoadStarted();
    }
  };

}
