/*
 * Connects BalanceAndIncomeScreen to its inflated layout. The constructor looks up each bound view
 * by id in the source view, stores it on the screen, and attaches listeners that forward term
 * clicks, checkbox changes and symbol search clicks to the screen's handler methods. The three
 * views that carry listeners are kept in fields so unbind can detach them later. unbind clears the
 * screen's view fields and the listeners, and throws IllegalStateException if it runs twice.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;
import cv.ViewViewPager;

import denizbank.android.R;

public class BalanceAndIncomeScreen_ViewBinding implements Unbinder {
  private BalanceAndIncomeScreen target;

  /**
   * These three views hold listeners that point back at the screen, so they are kept until unbind
   * removes them.
   */
  private View viewSymbolSearch;

  private View viewConsolidated;

  private View viewTerm;

  public BalanceAndIncomeScreen_ViewBinding(BalanceAndIncomeScreen target, View source) {
    this.target = target;

    View view;
    target.mirovelToolbar = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_mirovelToolbar, "field 'mirovelToolbar'", DenizToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_viewPager, "field 'viewPager'", ViewViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_tabLayout, "field 'tabLayout'", DenizPagerFadeTab.class);
    target.mirovelStateLayout = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_mirovelStateLayout, "field 'mirovelStateLayout'", StateLayout.class);
    target.mirovelStateLayout_balanceSheet = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_mirovelStateLayout_balanceSheet, "field 'mirovelStateLayout_balanceSheet'", StateLayout.class);
    target.mirovelStateLayout_incomeStatement = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_mirovelStateLayout_incomeStatement, "field 'mirovelStateLayout_incomeStatement'", StateLayout.class);
    target.balanceAndIncomeRecyclerView_balanceSheet = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet, "field 'balanceAndIncomeRecyclerView_balanceSheet'", BalanceAndIncomeRecyclerView.class);
    target.balanceAndIncomeRecyclerView_incomeStatement = Utils.findRequiredViewAsType(source, R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement, "field 'balanceAndIncomeRecyclerView_incomeStatement'", BalanceAndIncomeRecyclerView.class);
    // The term view is both a field and a click source, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.screenBalanceAndrIncome_textView_term, "field 'textView_term' and method 'onClickTerm'");
    target.textView_term = Utils.castView(view, R.id.screenBalanceAndrIncome_textView_term, "field 'textView_term'", TextView.class);
    viewTerm = view;
    // The debounced listener forwards to onClickTerm, which opens the term dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTerm();
      }
    });
    // The checkbox follows the same pattern. Its change listener ignores isChecked and the screen
    // reads the checkbox state itself, so any change, from the user or from code, triggers a
    // reload once a controller exists.
    view = Utils.findRequiredView(source, R.id.screenBalanceAndIncome_checkbox_consolidated, "field 'checkBox_consolidatedBalanceSheet' and method 'onCheckChangeConsolidatedBalanceSheet'");
    target.checkBox_consolidatedBalanceSheet = Utils.castView(view, R.id.screenBalanceAndIncome_checkbox_consolidated, "field 'checkBox_consolidatedBalanceSheet'", CheckBox.class);
    viewConsolidated = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChangeConsolidatedBalanceSheet();
      }
    });
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    // The search area has no field on the screen; only its click is bound, to onSearchClicked.
    view = Utils.findRequiredView(source, R.id.screenBalanceAndIncome_layout_symbolSearch, "method 'onSearchClicked'");
    viewSymbolSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceAndIncomeScreen target = this.target;
    // A second unbind finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mirovelToolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mirovelStateLayout = null;
    target.mirovelStateLayout_balanceSheet = null;
    target.mirovelStateLayout_incomeStatement = null;
    target.balanceAndIncomeRecyclerView_balanceSheet = null;
    target.balanceAndIncomeRecyclerView_incomeStatement = null;
    target.textView_term = null;
    target.checkBox_consolidatedBalanceSheet = null;
    target.textView_symbolCode = null;
    target.textView_symbolDescription = null;

    // Listeners are removed after the fields are cleared so the kept views no longer call back
    // into the screen. Without this, a click after unbind could reach a screen whose view fields
    // are null.
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    ((CompoundButton) viewConsolidated).setOnCheckedChangeListener(null);
    viewConsolidated = null;
    viewSymbolSearch.setOnClickListener(null);
    viewSymbolSearch = null;
  }
}
