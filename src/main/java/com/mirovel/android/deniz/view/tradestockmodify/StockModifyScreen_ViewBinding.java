/*
 * Connects a StockModifyScreen to the views of an inflated layout and later disconnects it. The
 * constructor looks up each view by resource id and stores it in the screen's fields. It also
 * attaches click, text and touch listeners that forward user actions to the screen's handler
 * methods, and keeps each view that carries a listener in a private field here. unbind may run
 * once after construction: it clears the screen's view fields, detaches every listener attached
 * here and drops this object's own view references.
 */
package com.mirovel.android.deniz.view.tradestockmodify;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.priceselectview.PriceSelectView;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import denizbank.android.R;

/**
 * Implements Unbinder so the owner can release all bindings through one call to unbind.
 */
public class StockModifyScreen_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private StockModifyScreen target;

    /**
     * Lint flags setOnTouchListener on a view whose listener never calls performClick; this
     * suppresses that warning for the amount field's touch listener below.
     */
    @SuppressLint("ClickableViewAccessibility")
    public StockModifyScreen_ViewBinding(final StockModifyScreen target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field if the id
        // is missing from source, and the AsType form also checks the view's class, so a layout
        // mismatch fails here at bind time rather than as a null later.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenStockModify_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenStockModify_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_symbol'", TextView.class);
        target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
        target.linearLayout_symbol = Utils.findRequiredViewAsType(source, R.id.screenStockModify_layout_symbolSearch, "field 'linearLayout_symbol'", TouchableLinearLayout.class);
        target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_amountContainer, "field 'linearLayout_amountContainer'", TouchableLinearLayout.class);
        target.linearLayout_amountStaticContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_amountStaticContainer, "field 'linearLayout_amountStaticContainer'", TouchableLinearLayout.class);
        target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_priceContainer, "field 'linearLayout_priceContainer'", TouchableLinearLayout.class);
        target.linearLayout_validityTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_validityTypeContainer, "field 'linearLayout_validityTypeContainer'", TouchableLinearLayout.class);
        target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_orderTypeContainer, "field 'linearLayout_orderTypeContainer'", TouchableLinearLayout.class);
        target.textView_orderType = Utils.findRequiredViewAsType(source, R.id.screenStockModify_textView_orderType, "field 'textView_orderType'", TextView.class);
        target.price_select_view = Utils.findRequiredViewAsType(source, R.id.price_select_view, "field 'price_select_view'", PriceSelectView.class);
        // Reused for each view that gets a listener; after each lookup the same view is also saved
        // in a private field so unbind can detach that listener.
        View view;
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_validityType, "field 'textView_validityType' and method 'onValidityTypeClick'");
        target.textView_validityType = Utils.castView(view, R.id.screenStockModify_textView_validityType, "field 'textView_validityType'", TextView.class);
        validityTypeView = view;
        // The debouncing listener ignores clicks that arrive before a reset it posts to the main
        // thread has run, so a quick double tap reaches onValidityTypeClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onValidityTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenStockModify_editText_amount, "field 'editText_amount', method 'onAmountChanged', and method 'onEditTextAmountTouch'");
        target.editText_amount = Utils.castView(view, R.id.screenStockModify_editText_amount, "field 'editText_amount'", EditText.class);
        amountView = view;
        // Only onTextChanged forwards anything, and it runs for every change to the amount text,
        // including text set from code, so a setText call made inside onAmountChanged calls it
        // again; the watcher is kept in a field because removeTextChangedListener needs this exact
        // instance.
        amountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onAmountChanged(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(amountTextWatcher);
        // The screen's return value decides the event's fate: true consumes it so the EditText's
        // own touch handling, such as focusing and placing the cursor, does not run, while false
        // lets it continue.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.onEditTextAmountTouch(event);
            }
        });

        // Bound only as a field with no listener, so unbind just nulls it and has nothing to
        // detach.
        target.view_contentDisable = Utils.findRequiredView(source, R.id.screenStockModify_imageButton_contentDisable, "field 'view_contentDisable'");
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_edit, "field 'textView_edit' and method 'onEditButtonClick'");
        target.textView_edit = Utils.castView(view, R.id.screenStockModify_textView_edit, "field 'textView_edit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEditButtonClick();
            }
        });
        // The four quick-amount labels follow the same pattern, each calling its own handler:
        // amount1 calls onClick10, amount2 onClick100, amount3 onClick1000 and amount4
        // onClick10000.
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_amount1, "field 'textView_amount1' and method 'onClick10'");
        target.textView_amount1 = Utils.castView(view, R.id.screenStockModify_textView_amount1, "field 'textView_amount1'", TextView.class);
        amount1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick10();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_amount2, "field 'textView_amount2' and method 'onClick100'");
        target.textView_amount2 = Utils.castView(view, R.id.screenStockModify_textView_amount2, "field 'textView_amount2'", TextView.class);
        amount2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick100();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_amount3, "field 'textView_amount3' and method 'onClick1000'");
        target.textView_amount3 = Utils.castView(view, R.id.screenStockModify_textView_amount3, "field 'textView_amount3'", TextView.class);
        amount3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick1000();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_amount4, "field 'textView_amount4' and method 'onClick10000'");
        target.textView_amount4 = Utils.castView(view, R.id.screenStockModify_textView_amount4, "field 'textView_amount4'", TextView.class);
        amount4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick10000();
            }
        });
        // The cancel view has no field on the screen; it is looked up only to attach
        // onClickCancel, and cancelView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.screenStockModify_textView_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        StockModifyScreen target = this.target;
        // Checking and clearing target before anything else makes a second unbind fail with
        // IllegalStateException instead of calling methods on the private view fields, which the
        // first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the screen no longer reaches its views, so any screen code that runs later
        // and touches these fields sees null.
        target.denizToolbar = null;
        target.stateLayout = null;
        target.textView_symbol = null;
        target.textView_symbolDescription = null;
        target.linearLayout_symbol = null;
        target.linearLayout_amountContainer = null;
        target.linearLayout_amountStaticContainer = null;
        target.linearLayout_priceContainer = null;
        target.linearLayout_validityTypeContainer = null;
        target.linearLayout_orderTypeContainer = null;
        target.textView_orderType = null;
        target.price_select_view = null;
        target.textView_validityType = null;
        target.editText_amount = null;
        target.view_contentDisable = null;
        target.textView_edit = null;
        target.textView_amount1 = null;
        target.textView_amount2 = null;
        target.textView_amount3 = null;
        target.textView_amount4 = null;

        // Listeners are removed from the views themselves; otherwise the views would keep holding
        // listeners that call into the screen after unbind.
        validityTypeView.setOnClickListener(null);
        validityTypeView = null;
        ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
        // The TextView cast just above holds because construction already checked this view is an
        // EditText, and the watcher is removed before its reference is dropped since removal
        // matches the exact instance.
        amountView.setOnTouchListener(null);
        amountTextWatcher = null;
        amountView = null;
        editView.setOnClickListener(null);
        editView = null;
        amount1View.setOnClickListener(null);
        amount1View = null;
        amount2View.setOnClickListener(null);
        amount2View = null;
        amount3View.setOnClickListener(null);
        amount3View = null;
        amount4View.setOnClickListener(null);
        amount4View = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    /**
     * Set in the constructor and read only by unbind; each holds a view that had a listener
     * attached so unbind can detach it.
     */
    private View validityTypeView;
    /**
     * Holds the same watcher added to the amount field, which unbind passes back to
     * removeTextChangedListener.
     */
    private TextWatcher amountTextWatcher;
    private View amountView;
    private View editView;
    private View amount1View;
    private View amount2View;
    private View amount3View;
    private View amount4View;
    private View cancelView;
}
