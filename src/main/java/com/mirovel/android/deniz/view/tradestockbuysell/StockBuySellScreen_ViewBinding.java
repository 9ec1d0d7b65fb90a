/*
 * Connects a stock buy/sell screen to its layout as a butterknife Unbinder. The constructor looks
 * up each required view by id and assigns it to a field of the target screen. It attaches text,
 * touch, checked-change and click listeners that forward events to the screen's handler methods.
 * The binding keeps its own references to every view that has a listener, so that unbind() can
 * detach those listeners, clear the screen's view fields and mark itself cleared. unbind() may be
 * called only once per binding.
 */
package com.mirovel.android.deniz.view.tradestockbuysell;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.priceselectview.PriceSelectView;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

/**
 * The amount field gets a raw touch listener with no performClick call, so the lint check for
 * clickable-view accessibility is suppressed for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class StockBuySellScreen_ViewBinding implements Unbinder {
  /**
   * The screen being populated. unbind() sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private StockBuySellScreen target;

  /**
   * These view references exist only so unbind() can reach the same view objects and remove their
   * listeners. Symbol search and sell have no field on the target, so these are the only
   * references to them.
   */
  private View editTextAmountView;
  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher amountTextWatcher;
  private View orderTypeView;
  private View validityTypeView;
  private View openSaleCheckBoxView;
  private View openSaleContainerView;
  private View amount1View;
  private View amount2View;
  private View amount3View;
  private View amount4View;
  private View buyView;
  private View symbolSearchView;
  private View sellView;

  public StockBuySellScreen_ViewBinding(StockBuySellScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text only names the field in that error message.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_mirovelToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.view_depthContainer = Utils.findRequiredView(source, R.id.screenStockBuySell_layout_depthContainer, "field 'view_depthContainer'");
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_symbol'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    target.price_select_view = Utils.findRequiredViewAsType(source, R.id.price_select_view, "field 'price_select_view'", PriceSelectView.class);
    // One view backs a field and two handler methods, so its lookup description names all three.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_editText_amount, "field 'editText_amount', method 'onAmountChanged', and method 'onEditTextAmountTouch'");
    target.editText_amount = Utils.castView(view, R.id.screenStockBuySell_editText_amount, "field 'editText_amount'", EditText.class);
    editTextAmountView = view;
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards. It passes the whole current text, not just the changed
        // range, so the handler always sees the full amount string.
        target.onAmountChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // The target's return value decides the touch outcome. Returning true consumes the event, and
    // the EditText's own touch handling (focus, cursor) is then skipped for it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onEditTextAmountTouch(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_orderType, "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderType = Utils.castView(view, R.id.screenStockBuySell_textView_orderType, "field 'textView_orderType'", TextView.class);
    orderTypeView = view;
    // The debouncing listener drops a click that arrives while another click is still pending, so
    // a fast double tap reaches onOrderTypeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_validityType, "field 'textView_validityType' and method 'onValidityTypeClick'");
    target.textView_validityType = Utils.castView(view, R.id.screenStockBuySell_textView_validityType, "field 'textView_validityType'", TextView.class);
    validityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_checkBox_openSale, "field 'checkBox_openSale' and method 'onOpenSaleChange'");
    target.checkBox_openSale = Utils.castView(view, R.id.screenStockBuySell_checkBox_openSale, "field 'checkBox_openSale'", CheckBox.class);
    openSaleCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onOpenSaleChange(isChecked);
      }
    });
    // The container layouts are bound as fields only and get no listeners, so unbind() only nulls
    // them.
    target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_priceContainer, "field 'linearLayout_priceContainer'", TouchableLinearLayout.class);
    target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_amountContainer, "field 'linearLayout_amountContainer'", TouchableLinearLayout.class);
    target.linearLayout_amountStaticContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_amountStaticContainer, "field 'linearLayout_amountStaticContainer'", TouchableLinearLayout.class);
    target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_orderTypeContainer, "field 'linearLayout_orderTypeContainer'", TouchableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_relativeLayout_openSaleContainer, "field 'relativeLayout_openSaleContainer' and method 'onClickOpenSaleContainer'");
    target.relativeLayout_openSaleContainer = Utils.castView(view, R.id.screenStockBuySell_relativeLayout_openSaleContainer, "field 'relativeLayout_openSaleContainer'", TouchableRelativeLayout.class);
    openSaleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenSaleContainer();
      }
    });
    target.linearLayout_validityTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_validityTypeContainer, "field 'linearLayout_validityTypeContainer'", TouchableLinearLayout.class);
    target.view_contentDisable = Utils.findRequiredView(source, R.id.screenStockBuySell_imageButton_contentDisable, "field 'view_contentDisable'");
    // Each of the four amount text views routes to its own handler. Only the method names tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_amount1, "field 'textView_amount1' and method 'onClick10'");
    target.textView_amount1 = Utils.castView(view, R.id.screenStockBuySell_textView_amount1, "field 'textView_amount1'", TextView.class);
    amount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick10();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_amount2, "field 'textView_amount2' and method 'onClick100'");
    target.textView_amount2 = Utils.castView(view, R.id.screenStockBuySell_textView_amount2, "field 'textView_amount2'", TextView.class);
    amount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick100();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_amount3, "field 'textView_amount3' and method 'onClick1000'");
    target.textView_amount3 = Utils.castView(view, R.id.screenStockBuySell_textView_amount3, "field 'textView_amount3'", TextView.class);
    amount3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1000();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_amount4, "field 'textView_amount4' and method 'onClick10000'");
    target.textView_amount4 = Utils.castView(view, R.id.screenStockBuySell_textView_amount4, "field 'textView_amount4'", TextView.class);
    amount4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick10000();
      }
    });
    // The buy view is kept as a plain View with no cast, because the target field is typed as
    // View.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_buy, "field 'view_buy' and method 'onBuyClick'");
    target.view_buy = view;
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    // This view is looked up only to attach onStockClick. Nothing on the target refers to it.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_layout_symbolSearch, "method 'onStockClick'");
    symbolSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_sell, "method 'onSellClick'");
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work, so a second
    // unbind() call fails fast with IllegalStateException instead of clearing twice.
    StockBuySellScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the screen's fields keeps it from holding the view hierarchy after teardown. Any
    // handler running later would see nulls here.
    target.denizToolbar = null;
    target.stateLayout = null;
    target.view_depthContainer = null;
    target.textView_symbol = null;
    target.textView_symbolDescription = null;
    target.price_select_view = null;
    target.editText_amount = null;
    target.textView_orderType = null;
    target.textView_validityType = null;
    target.checkBox_openSale = null;
    target.linearLayout_priceContainer = null;
    target.linearLayout_amountContainer = null;
    target.linearLayout_amountStaticContainer = null;
    target.linearLayout_orderTypeContainer = null;
    target.relativeLayout_openSaleContainer = null;
    target.linearLayout_validityTypeContainer = null;
    target.view_contentDisable = null;
    target.textView_amount1 = null;
    target.textView_amount2 = null;
    target.textView_amount3 = null;
    target.textView_amount4 = null;
    target.view_buy = null;

    ((TextView) editTextAmountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    editTextAmountView.setOnTouchListener(null);
    editTextAmountView = null;
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
    validityTypeView.setOnClickListener(null);
    validityTypeView = null;
    ((CompoundButton) openSaleCheckBoxView).setOnCheckedChangeListener(null);
    openSaleCheckBoxView = null;
    openSaleContainerView.setOnClickListener(null);
    openSaleContainerView = null;
    amount1View.setOnClickListener(null);
    amount1View = null;
    amount2View.setOnClickListener(null);
    amount2View = null;
    amount3View.setOnClickListener(null);
    amount3View = null;
    amount4View.setOnClickListener(null);
    amount4View = null;
    buyView.setOnClickListener(null);
    buyView = null;
    symbolSearchView.setOnClickListener(null);
    symbolSearchView = null;
    sellView.setOnClickListener(null);
    sellView = null;
  }
}
