/*
 * Finds the header row's text view in the source view and stores it in the holder's textView
 * field. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolSearchHeaderAdapter$SearchHeaderViewHolder_ViewBinding implements Unbinder {
  private SymbolSearchHeaderAdapter.SearchHeaderViewHolder target;

  public SymbolSearchHeaderAdapter$SearchHeaderViewHolder_ViewBinding(
      SymbolSearchHeaderAdapter.SearchHeaderViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchHeader_textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolSearchHeaderAdapter.SearchHeaderViewHolder target = this.target;
    // target doubles as the flag that the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
