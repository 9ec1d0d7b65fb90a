/*
 * Assigns the three required child views of the market summary top view, found by id under the
 * given root, to its fields; unbind nulls them once and throws if the bindings were already
 * cleared.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.core.view.linechart.LineChart;

import cv.StateLayout;

import denizbank.android.R;

public class MarketSummaryTopView_ViewBinding implements Unbinder {
  private MarketSummaryTopView target;

  public MarketSummaryTopView_ViewBinding(MarketSummaryTopView target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when the id is missing or the view has another type,
    // rather than leaving a null field behind.
    target.linearLayout_symbolsContainer = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopView_linearLayout_symbolsContainer, "field 'linearLayout_symbolsContainer'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopView_lineChart, "field 'lineChart'", LineChart.class);
    target.chartStateLayout = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopView_stateLayout, "field 'chartStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    MarketSummaryTopView target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout_symbolsContainer = null;
    target.lineChart = null;
    target.chartStateLayout = null;
  }
}
