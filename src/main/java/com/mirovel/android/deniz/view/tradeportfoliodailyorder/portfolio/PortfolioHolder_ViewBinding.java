/*
 * Connects the view fields of PortfolioHolder to views inside a given root, and clears them again.
 * The constructor looks up each view by id and type. Eight are required, and their lookup throws
 * when the view is missing or has another type. The five chart views are optional and stay null
 * when the layout lacks them, which is why PortfolioHolder null-checks them before use. unbind
 * releases every reference and may be called only once.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderColumnSelectView;

import cv.ColorStateView;
import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

public class PortfolioHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind. A null value marks the binding as already cleared.
   */
  private PortfolioHolder target;

  public PortfolioHolder_ViewBinding(PortfolioHolder target, View source) {
    this.target = target;

    target.selectableTab = Utils.findRequiredViewAsType(source, R.id.holderPortfolio_selectableTab, "field 'selectableTab'", SelectableTab.class);
    target.listView_list = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioList_listView_list, "field 'listView_list'", ListView.class);
    target.portfolioDailyOrderColumnSelectView = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioList_portfolioColumnSelectView, "field 'portfolioDailyOrderColumnSelectView'", PortfolioDailyOrderColumnSelectView.class);
    target.stateLayout_list = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioList_stateLayout_list, "field 'stateLayout_list'", StateLayout.class);
    target.refreshLayout_list = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioList_refreshLayout_list, "field 'refreshLayout_list'", RefreshLayout.class);
    target.listView_summary = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioSummary_listView_summary, "field 'listView_summary'", ListView.class);
    target.stateLayout_summary = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioSummary_stateLayout_summary, "field 'stateLayout_summary'", StateLayout.class);
    target.refreshLayout_summary = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioSummary_refreshLayout_summary, "field 'refreshLayout_summary'", RefreshLayout.class);
    // From here on the chart views use the optional lookup, so a layout without a chart section
    // still binds.
    target.pieChartWithTextView = Utils.findOptionalViewAsType(source, R.id.layoutPortfolioChart_pieChartWithTextView, "field 'pieChartWithTextView'", StockPortfolioChartView.class);
    target.colorStateView = Utils.findOptionalViewAsType(source, R.id.layoutPortfolioChart_colorStateView, "field 'colorStateView'", ColorStateView.class);
    target.stateLayout_chart = Utils.findOptionalViewAsType(source, R.id.layoutPortfolioChart_stateLayout_chart, "field 'stateLayout_chart'", StateLayout.class);
    target.textView_colorStateNegative = Utils.findOptionalViewAsType(source, R.id.layoutPortfolioChart_textView_colorStateNegative, "field 'textView_colorStateNegative'", TextView.class);
    target.textView_colorStatePositive = Utils.findOptionalViewAsType(source, R.id.layoutPortfolioChart_textView_colorStatePositive, "field 'textView_colorStatePositive'", TextView.class);
  }

  /**
   * Clears this.target before nulling the fields, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PortfolioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectableTab = null;
    target.listView_list = null;
    target.portfolioDailyOrderColumnSelectView = null;
    target.stateLayout_list = null;
    target.refreshLayout_list = null;
    target.listView_summary = null;
    target.stateLayout_summary = null;
    target.refreshLayout_summary = null;
    target.pieChartWithTextView = null;
    target.colorStateView = null;
    target.stateLayout_chart = null;
    target.textView_colorStateNegative = null;
    target.textView_colorStatePositive = null;
  }
}
