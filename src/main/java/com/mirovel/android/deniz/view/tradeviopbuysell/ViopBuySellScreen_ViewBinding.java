/*
 * Connects a ViopBuySellScreen to the views of its layout through ButterKnife's Unbinder. The
 * constructor looks up each required view by id, stores it in the screen's field, and routes
 * check, focus, text and click callbacks to the screen's handler methods. Views that get a
 * listener are also kept here, along with the amount watcher, so that unbind can detach those
 * listeners later. The constructor needs a view tree that contains every id, because a missing
 * view or a view of the wrong type throws. After that, unbind may run only once: it nulls the
 * screen's view fields first and then removes the listeners.
 */
package com.mirovel.android.deniz.view.tradeviopbuysell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

/**
 * Wires the VIOP buy/sell screen's views and listeners; unbind clears exactly the listeners set
 * here.
 */
public class ViopBuySellScreen_ViewBinding implements Unbinder {
  /**
   * The screen whose fields and handlers are wired. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ViopBuySellScreen target;

  /**
   * Each of these keeps a view that was given a listener, so unbind can still reach it after the
   * screen's fields are nulled. The buy and sell views have no field on the screen at all.
   */
  private View checkBoxAksView;
  private View editTextAmountView;
  /**
   * removeTextChangedListener matches by instance, so the exact watcher added in the constructor
   * must be kept in order to remove it.
   */
  private TextWatcher editTextAmountTextWatcher;
  private View textViewPriceView;
  private View textViewPriceTypeView;
  private View textViewOrderTypeView;
  private View textViewOrderValidityView;
  private View textViewConditionTypeView;
  private View textViewDateView;
  private View textViewConditionContractView;
  private View linearLayoutContractContainerView;
  private View textViewAmount1View;
  private View textViewAmount2View;
  private View textViewAmount3View;
  private View textViewAmount4View;
  private View textViewBuyView;
  private View textViewSellView;

  /**
   * The handlers capture the target parameter, not this.target. Until unbind detaches them, the
   * views therefore keep the screen reachable. Each description string names the field and handler
   * and appears in the IllegalStateException ButterKnife throws when an id is not found in source.
   */
  public ViopBuySellScreen_ViewBinding(final ViopBuySellScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so no view in this constructor is
    // optional; the whole layout must be in place before binding.
    target.view_contentDisable = Utils.findRequiredView(source, R.id.screenViopBuySell_imageButton_contentDisable, "field 'view_contentDisable'");
    target.view_depthContainer = Utils.findRequiredView(source, R.id.screenViopBuySell_layout_depthContainer, "field 'view_depthContainer'");
    target.relativeLayout_aksContainer = Utils.findRequiredViewAsType(source, R.id.activityViopBuySell_relativeLayout_aksContainer, "field 'relativeLayout_aksContainer'", TouchableRelativeLayout.class);
    // The lookup and the cast are separate steps so the untyped view can also be stored and given
    // its listener; castView throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.activityViopBuySell_checkBox_aks, "field 'checkBox_aks' and method 'onCheckChangeAks'");
    target.checkBox_aks = Utils.castView(view, R.id.activityViopBuySell_checkBox_aks, "field 'checkBox_aks'", CheckBox.class);
    checkBoxAksView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // This fires for changes made from code as well as by touch, so a setChecked call with a new
      // value inside onCheckChangeAks enters it again.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChangeAks(isChecked);
      }
    });
    // Two handlers share this view: focus changes go to onAmountFocusChanges and every text edit
    // goes to onAmountChanged.
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_editText_amount, "field 'editText_amount', method 'onAmountFocusChanges', and method 'onAmountChanged'");
    target.editText_amount = Utils.castView(view, R.id.screenViopBuySell_editText_amount, "field 'editText_amount'", EditText.class);
    editTextAmountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAmountFocusChanges(hasFocus);
      }
    });
    editTextAmountTextWatcher = new TextWatcher() {
      // This runs on every edit, including text set from code, and s already holds the new text.
      // The before and after callbacks are left empty, so the screen only ever sees the result of
      // an edit.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAmountChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextAmountTextWatcher);
    // editText_price has no handler, so only the screen's field is set and nothing is kept for
    // unbind.
    target.editText_price = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_editText_price, "field 'editText_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_price, "field 'textView_price' and method 'onPriceClick'");
    target.textView_price = Utils.castView(view, R.id.screenViopBuySell_textView_price, "field 'textView_price'", TextView.class);
    textViewPriceView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled, and that flag is shared by every such listener. A quick double tap therefore
    // runs onPriceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_priceType, "field 'textView_priceType' and method 'onPriceTypeClick'");
    target.textView_priceType = Utils.castView(view, R.id.screenViopBuySell_textView_priceType, "field 'textView_priceType'", TextView.class);
    textViewPriceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_orderType, "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderType = Utils.castView(view, R.id.screenViopBuySell_textView_orderType, "field 'textView_orderType'", TextView.class);
    textViewOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_orderValidity, "field 'textView_orderValidity' and method 'onValidityTypeClick'");
    target.textView_orderValidity = Utils.castView(view, R.id.screenViopBuySell_textView_orderValidity, "field 'textView_orderValidity'", TextView.class);
    textViewOrderValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_conditionType, "field 'textView_conditionType' and method 'onConditionTypeClick'");
    target.textView_conditionType = Utils.castView(view, R.id.screenViopBuySell_textView_conditionType, "field 'textView_conditionType'", TextView.class);
    textViewConditionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConditionTypeClick();
      }
    });
    // Like the price field, the condition price field is stored only; its text is read by the
    // screen, not pushed through a handler.
    target.editText_conditionPrice = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_editText_conditionPrice, "field 'editText_conditionPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_date, "field 'textView_date' and method 'onDateClick'");
    target.textView_date = Utils.castView(view, R.id.screenViopBuySell_textView_date, "field 'textView_date'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClick();
      }
    });
    // This view is found by an id from the symbol search layout rather than a screen id, so that
    // layout has to be part of source or binding fails here.
    target.textView_contract = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_contract'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_conditionContract, "field 'textView_conditionContract' and method 'onConditionContractClick'");
    target.textView_conditionContract = Utils.castView(view, R.id.screenViopBuySell_textView_conditionContract, "field 'textView_conditionContract'", TextView.class);
    textViewConditionContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConditionContractClick();
      }
    });
    // These containers are only stored; none of them gets a listener in this binding.
    target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_amountContainer, "field 'linearLayout_amountContainer'", TouchableLinearLayout.class);
    target.linearLayout_priceTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_priceTypeContainer, "field 'linearLayout_priceTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_amountStaticContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_amountStaticContainer, "field 'linearLayout_amountStaticContainer'", TouchableLinearLayout.class);
    target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_priceContainer, "field 'linearLayout_priceContainer'", TouchableLinearLayout.class);
    target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_orderTypeContainer, "field 'linearLayout_orderTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_validityContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_validityContainer, "field 'linearLayout_validityContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionPriceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionPriceContainer, "field 'linearLayout_conditionPriceContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionContractContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionContractContainer, "field 'linearLayout_conditionContractContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionTypeContainer, "field 'linearLayout_conditionTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_dateContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_dateContainer, "field 'linearLayout_dateContainer'", TouchableLinearLayout.class);
    // Taps on the whole contract container, not on the contract text inside it, reach
    // onContractClick.
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_linearLayout_contractContainer, "field 'linearLayout_conractContainer' and method 'onContractClick'");
    target.linearLayout_conractContainer = Utils.castView(view, R.id.screenViopBuySell_linearLayout_contractContainer, "field 'linearLayout_conractContainer'", LinearLayout.class);
    linearLayoutContractContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractClick();
      }
    });
    // The four amount views map in order to onClick10, onClick100, onClick1000 and onClick10000.
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_amount1, "field 'textView_amount1' and method 'onClick10'");
    target.textView_amount1 = Utils.castView(view, R.id.screenViopBuySell_textView_amount1, "field 'textView_amount1'", TextView.class);
    textViewAmount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick10();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_amount2, "field 'textView_amount2' and method 'onClick100'");
    target.textView_amount2 = Utils.castView(view, R.id.screenViopBuySell_textView_amount2, "field 'textView_amount2'", TextView.class);
    textViewAmount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick100();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_amount3, "field 'textView_amount3' and method 'onClick1000'");
    target.textView_amount3 = Utils.castView(view, R.id.screenViopBuySell_textView_amount3, "field 'textView_amount3'", TextView.class);
    textViewAmount3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1000();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_amount4, "field 'textView_amount4' and method 'onClick10000'");
    target.textView_amount4 = Utils.castView(view, R.id.screenViopBuySell_textView_amount4, "field 'textView_amount4'", TextView.class);
    textViewAmount4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick10000();
      }
    });
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_stateLayout, "field 'stateLayout'", StateLayout.class);
    // Buy and sell get a handler but no screen field, so the only reference to these views is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_buy, "method 'onBuyClick'");
    textViewBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_sell, "method 'onSellClick'");
    textViewSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellClick();
      }
    });
  }

  /**
   * The screen's view fields are nulled first, then every listener set in the constructor is
   * removed. Removing the listeners is what drops the views' hold on the screen that the handlers
   * captured.
   */
  @Override
  public void unbind() {
    ViopBuySellScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the check above rejects any later call even while this one
    // is still running.
    this.target = null;

    // After this, code in the screen that touches these fields gets null and must not run against
    // the old views.
    target.view_contentDisable = null;
    target.view_depthContainer = null;
    target.relativeLayout_aksContainer = null;
    target.checkBox_aks = null;
    target.editText_amount = null;
    target.editText_price = null;
    target.textView_price = null;
    target.textView_priceType = null;
    target.textView_orderType = null;
    target.textView_orderValidity = null;
    target.textView_conditionType = null;
    target.editText_conditionPrice = null;
    target.textView_date = null;
    target.textView_contract = null;
    target.textView_conditionContract = null;
    target.linearLayout_amountContainer = null;
    target.linearLayout_priceTypeContainer = null;
    target.linearLayout_amountStaticContainer = null;
    target.linearLayout_priceContainer = null;
    target.linearLayout_orderTypeContainer = null;
    target.linearLayout_validityContainer = null;
    target.linearLayout_conditionPriceContainer = null;
    target.linearLayout_conditionContractContainer = null;
    target.linearLayout_conditionTypeContainer = null;
    target.linearLayout_dateContainer = null;
    target.linearLayout_conractContainer = null;
    target.textView_amount1 = null;
    target.textView_amount2 = null;
    target.textView_amount3 = null;
    target.textView_amount4 = null;
    target.denizToolbar = null;
    target.stateLayout = null;

    ((CompoundButton) checkBoxAksView).setOnCheckedChangeListener(null);
    checkBoxAksView = null;
    // Both the focus listener and the watcher are removed. The watcher can only be removed through
    // the instance saved in the constructor.
    editTextAmountView.setOnFocusChangeListener(null);
    ((TextView) editTextAmountView).removeTextChangedListener(editTextAmountTextWatcher);
    editTextAmountTextWatcher = null;
    editTextAmountView = null;
    textViewPriceView.setOnClickListener(null);
    textViewPriceView = null;
    textViewPriceTypeView.setOnClickListener(null);
    textViewPriceTypeView = null;
    textViewOrderTypeView.setOnClickListener(null);
    textViewOrderTypeView = null;
    textViewOrderValidityView.setOnClickListener(null);
    textViewOrderValidityView = null;
    textViewConditionTypeView.setOnClickListener(null);
    textViewConditionTypeView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    textViewConditionContractView.setOnClickListener(null);
    textViewConditionContractView = null;
    linearLayoutContractContainerView.setOnClickListener(null);
    linearLayoutContractContainerView = null;
    textViewAmount1View.setOnClickListener(null);
    textViewAmount1View = null;
    textViewAmount2View.setOnClickListener(null);
    textViewAmount2View = null;
    textViewAmount3View.setOnClickListener(null);
    textViewAmount3View = null;
    textViewAmount4View.setOnClickListener(null);
    textViewAmount4View = null;
    // The buy and sell views are released only here, since the screen holds no field for them.
    textViewBuyView.setOnClickListener(null);
    textViewBuyView = null;
    textViewSellView.setOnClickListener(null);
    textViewSellView = null;
  }
}
