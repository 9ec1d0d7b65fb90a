/*
 * Connects DailyOrderHolder's five view fields to views looked up by id in a given root view, and
 * clears them again on unbind. Each lookup requires the view to exist with the expected type, and
 * one binding allows a single unbind.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderColumnSelectView;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

public class DailyOrderHolder_ViewBinding implements Unbinder {
  private DailyOrderHolder target;

  public DailyOrderHolder_ViewBinding(DailyOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.selectableTab = Utils.findRequiredViewAsType(source, R.id.holderDailyOrder_selectableTab, "field 'selectableTab'", SelectableTab.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderDailyOrder_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.columnSelectView = Utils.findRequiredViewAsType(source, R.id.holderDailyOrder_columnSelectView, "field 'columnSelectView'", PortfolioDailyOrderColumnSelectView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.holderDailyOrder_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.holderDailyOrder_listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DailyOrderHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectableTab = null;
    target.stateLayout = null;
    target.columnSelectView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
