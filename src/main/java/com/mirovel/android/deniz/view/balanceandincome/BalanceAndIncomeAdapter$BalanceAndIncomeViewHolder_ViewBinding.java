/*
 * Binds a balance/income row holder to its row view. The constructor looks up the name and value
 * TextViews by id in the given source view and stores them on the holder, and unbind clears them
 * again. Calling unbind a second time throws IllegalStateException, because the target reference
 * is already null.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class BalanceAndIncomeAdapter$BalanceAndIncomeViewHolder_ViewBinding implements Unbinder {
  private BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target;

  public BalanceAndIncomeAdapter$BalanceAndIncomeViewHolder_ViewBinding(BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target,
      View source) {
    this.target = target;

    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowBalanceAndIncome_textView_name, "field 'textView_name'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowBalanceAndIncome_textView_value, "field 'textView_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_value = null;
  }
}
