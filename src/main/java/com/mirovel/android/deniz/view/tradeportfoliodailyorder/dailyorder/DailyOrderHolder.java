/*
 * Base page for a daily-order list. It owns the list adapter, tab bar, column picker,
 * pull-to-refresh and state layout, and leaves account choice, data fetching and the order menu to
 * subclasses. Subclasses report back through onLoadStarted, onOrdersLoaded, onMessageError,
 * onOrderError, onSessionExpired and onColumnConfigChanged, which switch the state layout between
 * loading, content and empty. initialize must run first because it creates the adapter and the
 * empty-page style, and onDisplay then creates the presenter before any fetch or refresh.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderColumnSelectView;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;

public abstract class DailyOrderHolder extends FragmentLifecycleHost {

  @BindView(R.id.holderDailyOrder_stateLayout)  StateLayout stateLayout;
  @BindView(R.id.holderDailyOrder_listView)     ListView listView;
  @BindView(R.id.holderDailyOrder_refreshLayout)RefreshLayout refreshLayout;
  @BindView(R.id.holderDailyOrder_columnSelectView) PortfolioDailyOrderColumnSelectView columnSelectView;
  @BindView(R.id.holderDailyOrder_selectableTab) SelectableTab selectableTab;

  private DailyOrderAdapter adapter;

  @Override
  public void initialize(Context context, Bundle savedInstanceState) {
    super.initialize(context, savedInstanceState);

    // The bound view fields are used right after this, so the layout is set before the adapter and
    // listeners touch them.
    setContentView(R.layout.holder_daily_order);
    adapter = new DailyOrderAdapter(context);
    listView.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(this::refresh);
    listView.setOnItemClickListener(this::onItemClick);
    selectableTab.setCallback(this::onTabChanged);
    columnSelectView.setCallback(this::onColumnSelected);

    // The loading state stays until onOrdersLoaded or showError replaces it.
    stateLayout.showLoading();
    selectableTab.selectLeft();

    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
    // showError and onOrdersLoaded use this to pick the empty-page icon, so neither may run before
    // initialize.
    emptyPageStyle = builder.build(getContext());

    columnSelectView.disableThirdColumn();

  }

  @Override
  public void onDisplay() {
    // Subclass fetch and refresh go through the presenter, so it is created first.
    initPresenter();
    // initPresenter picks the account under key "0", so the tab bar goes back to the left tab.
    selectableTab.selectLeft();
    fetchOrders();
    refresh();
  }

  private void onTabChanged(SelectableTab.TabPosition tabPosition, CharSequence text) {
    // Clearing the rows keeps the previous account's orders off screen. It also makes showError
    // use the full empty state rather than a dialog while the new account loads.
    adapter.clear();
    stateLayout.showLoading();

    // selectTab sets the account that fetchOrders then subscribes to, so it must come before the
    // fetch.
    selectTab(tabPosition, text);
    fetchOrders();
    refresh();
  }

  protected abstract void fetchOrders();

  protected abstract void onSecondColumnAction(ColumnItem item);

  protected abstract void selectTab(SelectableTab.TabPosition tabPosition, CharSequence text);

  protected abstract void onThirdColumnAction(ColumnItem item);

  protected abstract String getEmptyMessage();

  protected abstract void initPresenter();

  protected abstract void showOrderMenu(DailyOrder order);

  protected abstract void onFirstColumnAction(ColumnItem item);

  protected abstract void refresh();

  private ThemeAttributeResolver emptyPageStyle;

  protected void onColumnConfigChanged(ColumnConfig columnConfig) {
    columnSelectView.setConfiguration(columnConfig);
  }

  private void showError(String message) {
    // With rows on screen, the error appears as a dialog so the list stays visible; with no rows,
    // it fills the empty state. Both retry paths call refresh.
    if(adapter.getCount() > 0) {
    DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
    alertBuilder.setIcon(DenizAlert.IconType.ERROR);
    alertBuilder.setMessage(message);

        alertBuilder.setPositiveTextWithListener(R.string.Tekrar_Dene, this::onDialogRetry);
        alertBuilder.setNegativeText(R.string.Kapat);
        alertBuilder.show();
    } else {
        StateLayout.StateBuilder sb = stateLayout.showEmpty();
        sb.setMessage(message);
        sb.setButtonText("Tekrar Dene");
        sb.setIcon(emptyPageStyle.resolveAttribute(R.attr.DrawablePageEmpty));
        sb.setButtonClickListener(this::onEmptyRetry);

    }
  }

  private void onColumnSelected(PortfolioDailyOrderColumnSelectView.ColumnPosition position, ColumnItem columnItem) {
    // The adapter takes the new key for that column first, then the subclass hook runs with the
    // same item.
    if(position == PortfolioDailyOrderColumnSelectView.ColumnPosition.FIRST) {
      adapter.setFirstColumnKey(columnItem.getKey());
      onFirstColumnAction(columnItem);
    } else if(position == PortfolioDailyOrderColumnSelectView.ColumnPosition.SECOND) {
      adapter.setSecondColumnKey(columnItem.getKey());
      onSecondColumnAction(columnItem);
    } else if(position == PortfolioDailyOrderColumnSelectView.ColumnPosition.THIRD) {
      adapter.setThirdColumnKey(columnItem.getKey());
      onThirdColumnAction(columnItem);
    }
  }

  private void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
    // pos is the adapter position, so the order in the tapped row goes to the subclass menu.
    showOrderMenu(adapter.getItem(pos));
  }

  private void onDialogRetry(Dialog dialog) {
    refresh();
  }

  private void onEmptyRetry(View v) {
    refresh();
  }

  protected void onMessageError(String message) {
    showError(message);
  }

  protected void onOrdersLoaded(List<? extends DailyOrder> orders) {

    // Stops the pull-to-refresh indicator whatever the result is.
    refreshLayout.setRefreshing(false);

    // A null list and an empty list both end on the empty state with the subclass's message; only
    // a non-empty list shows content.
    if(orders != null) {
      adapter.setItems(orders);
      if(adapter.getCount() == 0) {
        StateLayout.StateBuilder sb = stateLayout.showEmpty();
        sb.setMessage(getEmptyMessage());
        sb.setIcon(emptyPageStyle.resolveAttribute(R.attr.DrawablePageEmpty));
      } else {
        stateLayout.showContent();
      }

    } else {
      StateLayout.StateBuilder sb = stateLayout.showEmpty();
      sb.setMessage(getEmptyMessage());
      sb.setIcon(emptyPageStyle.resolveAttribute(R.attr.DrawablePageEmpty));

    }
  }

  protected void onLoadStarted() {
    refreshLayout.setRefreshing(false);
    // With rows already shown, the lighter progress state keeps them visible; an empty list gets
    // the full loading state.
    if(adapter.getCount() > 0) {
      stateLayout.showProgress();
    }
    else {
      stateLayout.showLoading();
    }
  }

  protected void onSessionExpired() {
    showError(getContext().getString(R.string.Guvenliginiz_geregi_oturumunuz___));
  }

  protected void onOrderError(RequestEvent event)
  {
    // The core message provider maps the request's error code to user text.
    showError(MirovelCore.getInstance().getMessageProvider().getMessage(event.getErrorCode()));
  }
}
