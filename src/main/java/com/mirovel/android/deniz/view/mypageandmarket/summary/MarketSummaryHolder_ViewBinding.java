/*
 * Binds the holder's ListView and StateLayout by id from the given root view, failing at once if
 * either is missing or of the wrong type. unbind clears both fields and throws if called twice.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class MarketSummaryHolder_ViewBinding implements Unbinder {
  private MarketSummaryHolder target;

  public MarketSummaryHolder_ViewBinding(MarketSummaryHolder target, View source) {
    this.target = target;

    target.listView =
        Utils.findRequiredViewAsType(
            source, R.id.holderMarketSummary_listView, "field 'listView'", ListView.class);
    target.stateLayout =
        Utils.findRequiredViewAsType(
            source, R.id.holderMarketSummary_stateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    MarketSummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.listView = null;
    target.stateLayout = null;
  }
}
