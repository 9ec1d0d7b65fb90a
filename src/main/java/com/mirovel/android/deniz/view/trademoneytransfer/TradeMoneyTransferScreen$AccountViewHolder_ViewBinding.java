/*
 * Connects a money-transfer account row to its views. The constructor looks up the two text views,
 * the checkbox view and the container by ID and assigns them to the holder's fields, then routes
 * container taps to onClickContainer; unbind undoes all of this.
 */
package com.mirovel.android.deniz.view.trademoneytransfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class TradeMoneyTransferScreen$AccountViewHolder_ViewBinding implements Unbinder {
  private TradeMoneyTransferScreen.AccountViewHolder target;

  private View containerView;

  public TradeMoneyTransferScreen$AccountViewHolder_ViewBinding(final TradeMoneyTransferScreen.AccountViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView_accountNo = Utils.findRequiredViewAsType(source, R.id.rowMoneyTransferAccount_textView_accountNo, "field 'textView_accountNo'", TextView.class);
    target.textView_balance = Utils.findRequiredViewAsType(source, R.id.rowMoneyTransferAccount_textView_balance, "field 'textView_balance'", TextView.class);
    target.view_fakeCheckbox = Utils.findRequiredView(source, R.id.rowMoneyTransferAccount_view_fakeCheckbox, "field 'view_fakeCheckbox'");
    view = Utils.findRequiredView(source, R.id.rowMoneyTransferAccount_frameLayout_container, "field 'frameLayout_container' and method 'onClickContainer'");
    target.frameLayout_container = Utils.castView(view, R.id.rowMoneyTransferAccount_frameLayout_container, "field 'frameLayout_container'", FrameLayout.class);
    // The container is also kept here so unbind can still remove its click listener after the
    // holder's field has been cleared.
    containerView = view;
    // Taps go through a debouncing listener, so a rapid repeat tap is dropped instead of reaching
    // onClickContainer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContainer();
      }
    });
  }

  @Override
  public void unbind() {
    TradeMoneyTransferScreen.AccountViewHolder target = this.target;
    // The first call clears target, so a second unbind throws. After unbinding, the holder's view
    // fields are null and taps on the container do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_accountNo = null;
    target.textView_balance = null;
    target.view_fakeCheckbox = null;
    target.frameLayout_container = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
