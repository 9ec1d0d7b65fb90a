/*
 * Binds the five labels of a price analysis list row (weighted average, total amount, buy/sell
 * ratio, bid average and ask average) into an ItemViewHolder's fields by resource id, and clears
 * them on unbind.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class PriceAnalysisListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PriceAnalysisListAdapter.ItemViewHolder target;

  /**
   * Every lookup is required, so the source view must come from the row layout that holds all five
   * ids. The list adapter inflates that layout for both summary rows and step rows.
   */
  public PriceAnalysisListAdapter$ItemViewHolder_ViewBinding(PriceAnalysisListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textView_weightedAveragePrice = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysisListItem_textView_weightedAverage, "field 'textView_weightedAveragePrice'", TextView.class);
    target.textView_totalAmount = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysisListItem_textView_totalAmount, "field 'textView_totalAmount'", TextView.class);
    target.textView_buySellRatio = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysisListItem_textView_buySellRatio, "field 'textView_buySellRatio'", TextView.class);
    target.textView_bidAverage = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysisListItem_textView_bidAverage, "field 'textView_bidAverage'", TextView.class);
    target.textView_askAverage = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysisListItem_textView_askAverage, "field 'textView_askAverage'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceAnalysisListAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_weightedAveragePrice = null;
    target.textView_totalAmount = null;
    target.textView_buySellRatio = null;
    target.textView_bidAverage = null;
    target.textView_askAverage = null;
  }
}
