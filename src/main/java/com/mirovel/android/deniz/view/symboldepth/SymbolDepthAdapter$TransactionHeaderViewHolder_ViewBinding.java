/*
 * Binds the buyer and seller header columns of the trade section to the holder so the adapter can
 * show or hide them. Both are cleared on unbind, which throws on a second call because the target
 * is nulled first.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolDepthAdapter$TransactionHeaderViewHolder_ViewBinding implements Unbinder {
  private SymbolDepthAdapter.TransactionHeaderViewHolder target;

  public SymbolDepthAdapter$TransactionHeaderViewHolder_ViewBinding(
      SymbolDepthAdapter.TransactionHeaderViewHolder target, View source) {
    this.target = target;

    target.view_buyer = Utils.findRequiredView(source, R.id.rowSymbolDepthTransactionHeader_buyer, "field 'view_buyer'");
    target.view_seller = Utils.findRequiredView(source, R.id.rowSymbolDepthTransactionHeader_seller, "field 'view_seller'");
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.TransactionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_buyer = null;
    target.view_seller = null;
  }
}
