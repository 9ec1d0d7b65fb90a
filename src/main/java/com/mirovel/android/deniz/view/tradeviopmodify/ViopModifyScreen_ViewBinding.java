/*
 * Connects ViopModifyScreen's fields to views found under a source view and routes user input to
 * the screen. It handles clicks on price, price type, order type, validity, date, edit and cancel;
 * focus and text changes on the amount field; text changes on the price field; and check changes
 * on the aks checkbox. Each view given a listener is kept in a field, along with each watcher
 * instance, so unbind can remove exactly what was added. unbind clears the screen's fields and
 * listeners and may run once; a second call throws.
 */
package com.mirovel.android.deniz.view.tradeviopmodify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

public class ViopModifyScreen_ViewBinding implements Unbinder {
  private ViopModifyScreen target;

  /**
   * One field for each view that gets a listener, plus the two watcher instances. Only unbind
   * reads them.
   */
  private View priceView;
  private View amountView;
  private TextWatcher amountTextWatcher;
  private View priceTypeView;
  private View orderTypeView;
  private View orderValidityView;
  private View dateView;
  private View editView;
  private View priceEditView;
  private TextWatcher priceTextWatcher;
  private View aksView;
  private View cancelView;

  public ViopModifyScreen_ViewBinding(final ViopModifyScreen target, View source) {
    this.target = target;

    View view;
    // The views up to textView_symbolDescription are bound as fields without listeners. A missing
    // id or wrong type throws here.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopModify_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopModify_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.touchableLinearLayout_contract = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_contractContainer, "field 'touchableLinearLayout_contract'", TouchableLinearLayout.class);
    target.touchableLinearLayout_price = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_priceContainer, "field 'touchableLinearLayout_price'", TouchableLinearLayout.class);
    target.touchableLinearLayout_amount = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_amountContainer, "field 'touchableLinearLayout_amount'", TouchableLinearLayout.class);
    target.touchableLinearLayout_priceType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_priceTypeContainer, "field 'touchableLinearLayout_priceType'", TouchableLinearLayout.class);
    target.touchableLinearLayout_orderType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_orderTypeContainer, "field 'touchableLinearLayout_orderType'", TouchableLinearLayout.class);
    target.touchableLinearLayout_orderValidity = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_validityContainer, "field 'touchableLinearLayout_orderValidity'", TouchableLinearLayout.class);
    target.touchableLinearLayout_date = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_dateContainer, "field 'touchableLinearLayout_date'", TouchableLinearLayout.class);
    // These three fields are named linearLayout_ but are cast to TouchableLinearLayout, so the
    // layout must use that class or binding throws.
    target.linearLayout_conditionPriceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionPriceContainer, "field 'linearLayout_conditionPriceContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionContractContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionContractContainer, "field 'linearLayout_conditionContractContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionTypeContainer, "field 'linearLayout_conditionTypeContainer'", TouchableLinearLayout.class);
    // The contract code and description use ids with the layoutSymbolSearch prefix. They are
    // looked up in the same source tree, so views with those ids must be inside it.
    target.textView_contract = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_contract'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    // textView_price is a clickable view separate from editText_price, which is bound further down
    // with its own handler.
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_price, "field 'textView_price' and method 'onPriceClick'");
    target.textView_price = Utils.castView(view, R.id.screenViopModify_textView_price, "field 'textView_price'", TextView.class);
    priceView = view;
    // Debouncing drops a click that arrives before the previous one is handled, so a double tap
    // runs onPriceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceClick();
      }
    });
    // The amount field carries two listeners, focus and text. Both are reached through amountView
    // so unbind can remove both.
    view = Utils.findRequiredView(source, R.id.screenViopModify_editText_amount, "field 'editText_amount', method 'onAmountFocusChanges', and method 'onAmounChanged'");
    target.editText_amount = Utils.castView(view, R.id.screenViopModify_editText_amount, "field 'editText_amount'", EditText.class);
    amountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Called on focus gain and on focus loss; hasFocus tells which.
        target.onAmountFocusChanges(hasFocus);
      }
    });
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A TextWatcher also fires when text is set from code, so onAmounChanged sees programmatic
        // changes as well as typing.
        target.onAmounChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // Price type, order type, validity, date and edit follow the same steps: find the view, cast
    // it into the field, keep it, and attach a debouncing click listener that calls one handler.
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_priceType, "field 'textView_priceType' and method 'onPriceTypeClick'");
    target.textView_priceType = Utils.castView(view, R.id.screenViopModify_textView_priceType, "field 'textView_priceType'", TextView.class);
    priceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_orderType, "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderType = Utils.castView(view, R.id.screenViopModify_textView_orderType, "field 'textView_orderType'", TextView.class);
    orderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_orderValidity, "field 'textView_orderValidity' and method 'onValidityTypeClick'");
    target.textView_orderValidity = Utils.castView(view, R.id.screenViopModify_textView_orderValidity, "field 'textView_orderValidity'", TextView.class);
    orderValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_date, "field 'textView_date' and method 'onDateClick'");
    target.textView_date = Utils.castView(view, R.id.screenViopModify_textView_date, "field 'textView_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_edit, "field 'textView_edit' and method 'onEditClicked'");
    target.textView_edit = Utils.castView(view, R.id.screenViopModify_textView_edit, "field 'textView_edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    // The condition price, contract and type views are bound as fields only; no handler here
    // receives their input.
    target.editText_conditionPrice = Utils.findRequiredViewAsType(source, R.id.screenViopModify_editText_conditionPrice, "field 'editText_conditionPrice'", EditText.class);
    target.textView_conditionContract = Utils.findRequiredViewAsType(source, R.id.screenViopModify_textView_conditionContract, "field 'textView_conditionContract'", TextView.class);
    target.textView_conditionType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_textView_conditionType, "field 'textView_conditionType'", TextView.class);
    // Uses the same watcher pattern as the amount field, but without a focus listener.
    view = Utils.findRequiredView(source, R.id.screenViopModify_editText_price, "field 'editText_price' and method 'onPriceChanged'");
    target.editText_price = Utils.castView(view, R.id.screenViopModify_editText_price, "field 'editText_price'", EditText.class);
    priceEditView = view;
    // Its own watcher instance is needed because removeTextChangedListener only removes the exact
    // object that was added.
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPriceChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
    // The aks container is a field only; the handler is on checkBox_aks.
    target.relativeLayout_aksContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_relativeLayout_aksContainer, "field 'relativeLayout_aksContainer'", TouchableRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.screenViopModify_checkBox_aks, "field 'checkBox_aks' and method 'onCheckChangeAks'");
    target.checkBox_aks = Utils.castView(view, R.id.screenViopModify_checkBox_aks, "field 'checkBox_aks'", CheckBox.class);
    aksView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Fires for taps, and also when setChecked changes the state from code, so the screen sees
        // both.
        target.onCheckChangeAks(isChecked);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id will do.
    target.view_contentDisable = Utils.findRequiredView(source, R.id.screenViopModify_imageButton_contentDisable, "field 'view_contentDisable'");
    // Cancel has no field on the screen; the view is kept only so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ViopModifyScreen target = this.target;
    // A second unbind throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest so a repeat call hits the guard even if a later step fails.
    this.target = null;

    // Every bound field on the screen is nulled, so after unbind the screen holds no views and any
    // code still reading these fields gets null.
    target.stateLayout = null;
    target.denizToolbar = null;
    target.touchableLinearLayout_contract = null;
    target.touchableLinearLayout_price = null;
    target.touchableLinearLayout_amount = null;
    target.touchableLinearLayout_priceType = null;
    target.touchableLinearLayout_orderType = null;
    target.touchableLinearLayout_orderValidity = null;
    target.touchableLinearLayout_date = null;
    target.linearLayout_conditionPriceContainer = null;
    target.linearLayout_conditionContractContainer = null;
    target.linearLayout_conditionTypeContainer = null;
    target.textView_contract = null;
    target.textView_symbolDescription = null;
    target.textView_price = null;
    target.editText_amount = null;
    target.textView_priceType = null;
    target.textView_orderType = null;
    target.textView_orderValidity = null;
    target.textView_date = null;
    target.textView_edit = null;
    target.editText_conditionPrice = null;
    target.textView_conditionContract = null;
    target.textView_conditionType = null;
    target.editText_price = null;
    target.relativeLayout_aksContainer = null;
    target.checkBox_aks = null;
    target.view_contentDisable = null;

    // Each listener is removed from the view it was set on, using the kept view fields because the
    // screen's fields are already null.
    priceView.setOnClickListener(null);
    priceView = null;
    // The amount field had two listeners, so the focus listener is cleared and the stored watcher
    // instance is removed.
    amountView.setOnFocusChangeListener(null);
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    priceTypeView.setOnClickListener(null);
    priceTypeView = null;
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
    orderValidityView.setOnClickListener(null);
    orderValidityView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    editView.setOnClickListener(null);
    editView = null;
    ((TextView) priceEditView).removeTextChangedListener(priceTextWatcher);
    // The watcher and view references are dropped only after removal, since removal needs both.
    priceTextWatcher = null;
    priceEditView = null;
    ((CompoundButton) aksView).setOnCheckedChangeListener(null);
    // The checkbox listener was cleared just above through the same CompoundButton cast used when
    // binding.
    aksView = null;
    // Cancel's listener is removed through the kept view, since the screen never had a field for
    // it.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
