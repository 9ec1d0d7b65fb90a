/*
 * Wires the add-alarm screen's views and event handlers into an AlarmAddScreen by looking each
 * view up by id in the given root view and assigning it to the screen's fields. Views that also
 * trigger handlers get listeners that forward to the screen: a checked-change on the price
 * checkbox, a text watcher on the last-price field, and debounced clicks on the rule text, the
 * save frame and the symbol search layout. Each such view is also kept in a private field so that
 * unbind can detach its listener after clearing the screen's fields. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.mirovel.android.deniz.view.alarm;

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

import denizbank.android.R;

public class AlarmAddScreen_ViewBinding implements Unbinder {
  private AlarmAddScreen target;

  /**
   * Kept only so unbind can remove the watcher from this same view; the screen's own field has
   * already been nulled by then.
   */
  private View viewEditTextLast;

  /**
   * The watcher is stored rather than created inline because removeTextChangedListener needs the
   * exact instance that was added.
   */
  private TextWatcher editTextLastTextWatcher;

  private View viewCheckBoxPrice;

  private View viewTextViewRule;

  private View viewSave;

  private View viewSymbolSearch;

  public AlarmAddScreen_ViewBinding(final AlarmAddScreen target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here and not later with a null field.
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_symbol'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenAlarmAdd_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.screenAlarmAdd_denizToolbar, "field 'toolbar'", DenizToolbar.class);
    target.touchableLinearLayout_alarmContent = Utils.findRequiredViewAsType(source, R.id.screenAlarmAdd_linearLayout_alarmContent, "field 'touchableLinearLayout_alarmContent'", TouchableLinearLayout.class);
    target.checkBox_news = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_checkBox_news, "field 'checkBox_news'", CheckBox.class);
    // One lookup serves both the field and the listener, so the description string names both for
    // the error message if the view is absent.
    view = Utils.findRequiredView(source, R.id.screenAddAlert_checkBox_price, "field 'checkBox_price' and method 'onCheckedChangePrice'");
    target.checkBox_price = Utils.castView(view, R.id.screenAddAlert_checkBox_price, "field 'checkBox_price'", CheckBox.class);
    viewCheckBoxPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the button argument is dropped.
        target.onCheckedChangePrice(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenAddAlert_editText_last, "field 'editText_last', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.editText_last = Utils.castView(view, R.id.screenAddAlert_editText_last, "field 'editText_last'", EditText.class);
    viewEditTextLast = view;
    editTextLastTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable can be treated as a CharSequence before the screen's
        // handler receives it.
        target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(editTextLastTextWatcher);
    view = Utils.findRequiredView(source, R.id.screenAddAlert_textView_rule, "field 'textView_rule' and method 'onAddRuleClick'");
    target.textView_rule = Utils.castView(view, R.id.screenAddAlert_textView_rule, "field 'textView_rule'", TextView.class);
    viewTextViewRule = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a double tap cannot run onAddRuleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRuleClick();
      }
    });
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_textView_desc, "field 'textView_description'", TextView.class);
    // The save frame has no screen field, only a handler, so its view is held solely in viewSave.
    view = Utils.findRequiredView(source, R.id.screenAlarmAdd_frameLayout_save, "method 'onClickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenPriceAnalysis_layout_symbolSearch, "method 'onSymbolSelectClick'");
    viewSymbolSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSymbolSelectClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmAddScreen target = this.target;
    // Nulling target first makes a second unbind fail fast with this exception instead of working
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_symbol = null;
    target.textView_symbolDescription = null;
    target.stateLayout = null;
    target.toolbar = null;
    target.touchableLinearLayout_alarmContent = null;
    target.checkBox_news = null;
    target.checkBox_price = null;
    target.editText_last = null;
    target.textView_rule = null;
    target.textView_description = null;

    ((CompoundButton) viewCheckBoxPrice).setOnCheckedChangeListener(null);
    viewCheckBoxPrice = null;
    ((TextView) viewEditTextLast).removeTextChangedListener(editTextLastTextWatcher);
    editTextLastTextWatcher = null;
    viewEditTextLast = null;
    viewTextViewRule.setOnClickListener(null);
    viewTextViewRule = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSymbolSearch.setOnClickListener(null);
    viewSymbolSearch = null;
  }
}
