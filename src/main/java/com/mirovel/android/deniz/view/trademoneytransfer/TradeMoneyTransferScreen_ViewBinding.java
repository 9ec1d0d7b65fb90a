/*
 * Connects TradeMoneyTransferScreen to its layout. The constructor finds each required view by ID,
 * casts it and stores it in the screen's field, and it wires the two send labels to
 * onClickSendToInvestment and onClickSendToDeposit. unbind clears those fields and listeners, and
 * it may only run once.
 */
package com.mirovel.android.deniz.view.trademoneytransfer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class TradeMoneyTransferScreen_ViewBinding implements Unbinder {
  private TradeMoneyTransferScreen target;

  /**
   * The send label views are kept apart from the screen's fields so that unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View sendToInvestmentView;

  private View sendToDepositView;

  public TradeMoneyTransferScreen_ViewBinding(TradeMoneyTransferScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the given field description, if the ID is missing from
    // the layout or the view has the wrong type. A layout change therefore fails here instead of
    // as a null field later.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeMoneyTransfer_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.recyclerView_investmentAccountList = Utils.findRequiredViewAsType(source, R.id.screenTradeMoneyTransfer_recyclerView_investmentAccountList, "field 'recyclerView_investmentAccountList'", RecyclerView.class);
    target.recyclerView_depositAccountList = Utils.findRequiredViewAsType(source, R.id.screenTradeMoneyTransfer_recyclerView_depositAccountList, "field 'recyclerView_depositAccountList'", RecyclerView.class);
    target.editText_input = Utils.findRequiredViewAsType(source, R.id.screenTradeMoneyTransfer_editText_input, "field 'editText_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.screenTradeMoneyTransfer_textView_sendToInvestmentAccount, "field 'textView_sendToInvestmentAccount' and method 'onClickSendToInvestment'");
    target.textView_sendToInvestmentAccount = Utils.castView(view, R.id.screenTradeMoneyTransfer_textView_sendToInvestmentAccount, "field 'textView_sendToInvestmentAccount'", TextView.class);
    sendToInvestmentView = view;
    // The listener is debounced, so a quick second tap on a send label does not start a second
    // transfer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendToInvestment();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeMoneyTransfer_textView_sendToDepositAccount, "field 'textView_sendToDepositAccount' and method 'onClickSendToDeposit'");
    target.textView_sendToDepositAccount = Utils.castView(view, R.id.screenTradeMoneyTransfer_textView_sendToDepositAccount, "field 'textView_sendToDepositAccount'", TextView.class);
    sendToDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendToDeposit();
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenTradeMoneyTransfer_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.view_fakeFocus = Utils.findRequiredView(source, R.id.screenTradeMoneyTransfer_view_fakeFocus, "field 'view_fakeFocus'");
  }

  @Override
  public void unbind() {
    TradeMoneyTransferScreen target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.recyclerView_investmentAccountList = null;
    target.recyclerView_depositAccountList = null;
    target.editText_input = null;
    target.textView_sendToInvestmentAccount = null;
    target.textView_sendToDepositAccount = null;
    target.stateLayout = null;
    target.view_fakeFocus = null;

    // Removing the listeners stops taps that come after unbind from calling into the screen.
    sendToInvestmentView.setOnClickListener(null);
    sendToInvestmentView = null;
    sendToDepositView.setOnClickListener(null);
    sendToDepositView = null;
  }
}
