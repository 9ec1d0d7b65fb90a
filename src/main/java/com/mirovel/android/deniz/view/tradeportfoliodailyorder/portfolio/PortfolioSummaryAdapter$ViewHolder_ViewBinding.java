/*
 * Binds the name and value text views of one summary row to a PortfolioSummaryAdapter.ViewHolder,
 * both as required views, and releases them on unbind, which throws if it is called a second time.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class PortfolioSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind. A null value means the holder was already unbound.
   */
  private PortfolioSummaryAdapter.ViewHolder target;

  public PortfolioSummaryAdapter$ViewHolder_ViewBinding(PortfolioSummaryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowPortfolioSummary_textView_name, "field 'textView_name'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowPortfolioSummary_textView_value, "field 'textView_value'", TextView.class);
  }

  @Override
  public void unbind() {
    PortfolioSummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_value = null;
  }
}
