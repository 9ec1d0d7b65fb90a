/*
 * Copies the five text views of a trade row (time, price, amount, buyer, seller) from the inflated
 * row into the holder's fields, and nulls them again on unbind. Each lookup requires the id to
 * exist and be a TextView, so a missing or mistyped view fails at construction. unbind may run
 * only once, since it clears the target before clearing the fields and throws if the target is
 * already gone.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolDepthAdapter$SymbolDepthTransactionRow_ViewBinding implements Unbinder {
  private SymbolDepthAdapter.SymbolDepthTransactionRow target;

  public SymbolDepthAdapter$SymbolDepthTransactionRow_ViewBinding(
      SymbolDepthAdapter.SymbolDepthTransactionRow target, View source) {
    this.target = target;

    target.textView_transactionTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_time, "field 'textView_transactionTime'", TextView.class);
    target.textView_transactionPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_price, "field 'textView_transactionPrice'", TextView.class);
    target.textView_transactionAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_amount, "field 'textView_transactionAmount'", TextView.class);
    // Buyer and seller views are bound even when parties are hidden, because the adapter only
    // toggles their visibility.
    target.textView_buyer = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_buyer, "field 'textView_buyer'", TextView.class);
    target.textView_seller = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_seller, "field 'textView_seller'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.SymbolDepthTransactionRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_transactionTime = null;
    target.textView_transactionPrice = null;
    target.textView_transactionAmount = null;
    target.textView_buyer = null;
    target.textView_seller = null;
  }
}
