/*
 * Binds a price analysis bar row's price label and bar view by resource id into the adapter's
 * ViewHolder fields, and unbind nulls both fields again. A second unbind throws because target is
 * already cleared.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.SingleBarView;

import denizbank.android.R;

public class PriceAnalysisBarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceAnalysisBarAdapter.ViewHolder target;

  public PriceAnalysisBarAdapter$ViewHolder_ViewBinding(PriceAnalysisBarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so this binding suits only the step row layout and not the
    // header.
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_textView_price, "field 'textView_price'", TextView.class);
    target.singleBarView = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_singleBarView, "field 'singleBarView'", SingleBarView.class);
  }

  @Override
  public void unbind() {
    PriceAnalysisBarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_price = null;
    target.singleBarView = null;
  }
}
