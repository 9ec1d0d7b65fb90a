/*
 * VIOP-order page of the daily-orders screen, built like the stock page. A ViopDailyOrderPresenter
 * made with the callback below provides accounts and orders, tab position picks the account, and
 * orders for that account's id go to the base list. Its order menu has two actions, modify and
 * delete, and each opens the VIOP modify screen with the wrapped order and an OrderModifyType.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.tradeviopmodify.ViopModifyScreen;

import app.trade.order.presenter.ViopDailyOrderCallback;
import app.trade.order.presenter.ViopDailyOrderPresenter;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ViopDailyOrderHolder extends DailyOrderHolder {

  private ViopDailyOrderPresenter orderPresenter;
  /**
   * Assigned in initPresenter and selectTab, and read by fetchOrders, the column hooks and
   * onOrdersReady.
   */
  private TradeAccount selectedAccount;

  @Override
  protected void fetchOrders() {
    // The id passed here is the same key onOrdersReady uses to pick the list.
    orderPresenter.subscribe(selectedAccount.getId());
  }

  @Override
  protected void onSecondColumnAction(ColumnItem columnItem) {
    // The number given to logEvent is the column position: 0, 1 or 2.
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
    // Uses the callback field, which is already set when the holder is created.
    orderPresenter = ViopDailyOrderPresenter.create(callback, 4);
    selectedAccount = (TradeAccount) orderPresenter.getTradeModels().getByKey("0");
  }

  @Override
  protected void showOrderMenu(DailyOrder order) {
    ViopDailyOrder o = (ViopDailyOrder) order;

    // True when the order can be changed or cancelled; with neither, tapping the row shows
    // nothing.
    boolean canDelete = o.isCanModify() || o.isCanDelete();

    if(canDelete) {
      ((MirovelDialogBuilder.Navigate) getDialogHelper().navigate()
          .title("Emir Düzenle")
          .addItem(o::isCanModify, "Emir Düzelt", dialog -> onModifyClick(o, dialog))
          .addItem(o::isCanDelete,"Emir İptal", dialog -> onDeleteClick(o, dialog))
          .positive("Vazgeç")).show();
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

  private void openModifyScreen(ViopDailyOrder o, OrderModifyType modifyType) {
    // Without a history-manager context, no navigation happens. The extras here use BUNDLE_ keys,
    // not the stock page's EXTRAS_ keys.
    if(getContext() instanceof HistoryManagerProvider) {
      ((HistoryManagerProvider) getContext())
          .getHistoryManager()
          .get().goTo(ViopModifyScreen.class)
          .withExtraSerializable("BUNDLE_ORDER_MODIFY_TYPE", modifyType)
          .withExtraParcelable("BUNDLE_VIOP_DAILY_ORDER", Parcels.wrap(o))
          .commit();
    }
  }

  private void onModifyClick(ViopDailyOrder order, MirovelDialog dialog) {
    // The two handlers differ only in the modify type they pass on.
    openModifyScreen(order, OrderModifyType.MOD_MODIFY);
  }

  private void onDeleteClick(ViopDailyOrder order, MirovelDialog dialog) {
    openModifyScreen(order, OrderModifyType.MOD_DELETE);
  }

  /**
   * Routes presenter events to the base-class handlers; both session events show the same
   * expired-session message.
   */
  private ViopDailyOrderCallback callback = new ViopDailyOrderCallback() {
    @Override
    public void onNotAuthorized() {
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
    public void onOrdersReady(RequestEvent event, Map<String, List<ViopDailyOrder>> orders) {
      // A missing entry for the current account id yields null, which the base class shows as the
      // empty state.
      onOrdersLoaded(orders.get(selectedAccount.getId()));
    }

    @Override
    public void onOrderFailed(RequestEvent event) {
      ViopDailyOrderHolder.this.onOrderError(event);
    }

    @Override
    public void onLoading(LoadingEvent loadingEvent) {
      onLoadStarted();
    }

    @Override
    public void onOrdersRefused(RequestEvent event, Map<String, List<ViopDailyOrder>> tradeItems, String alarmHeader, String strInReasonCode) {
      // Shows only the reason code string; the header argument is not displayed.
      onMessageError(strInReasonCode);
    }
  };

}
