/*
 * Looks up the pivot analysis screen's toolbar, search label, symbol panel, code and description
 * labels, state layout, last, high and low price labels and list by resource id in the source
 * view, and stores each in the matching field of the screen. The search container gets a click
 * listener that forwards to the screen's onClickSymbol, and the debouncing base class filters out
 * rapid repeat taps. The constructor does all of the binding. Unbind undoes it once, nulling the
 * same fields and detaching that listener.
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class PivotAnalysisScreen_ViewBinding implements Unbinder {
  private PivotAnalysisScreen target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewSearchContainer;

  public PivotAnalysisScreen_ViewBinding(final PivotAnalysisScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.textView_search = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_search, "field 'textView_search'", TextView.class);
    target.view_symbolContent = Utils.findRequiredView(source, R.id.screenPivotAnalysis_linearLayout_symbolContent, "field 'view_symbolContent'");
    target.textView_code = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_code, "field 'textView_code'", TextView.class);
    target.textView_desc = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_desc, "field 'textView_desc'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.textView_lastPrice = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_lastPrice, "field 'textView_lastPrice'", TextView.class);
    target.textView_highPrice = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_highPrice, "field 'textView_highPrice'", TextView.class);
    target.textView_lowPrice = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_textView_lowPrice, "field 'textView_lowPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.screenPivotAnalysis_listView, "field 'listView'", ListView.class);
    // Labelled as serving method 'onClickSymbol' because this view is held only here, not in a
    // field on the screen.
    view = Utils.findRequiredView(source, R.id.screenPivotAnalysis_relativeLayout_searchContainer, "method 'onClickSymbol'");
    viewSearchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSymbol();
      }
    });
  }

  @Override
  public void unbind() {
    PivotAnalysisScreen target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.textView_search = null;
    target.view_symbolContent = null;
    target.textView_code = null;
    target.textView_desc = null;
    target.stateLayout = null;
    target.textView_lastPrice = null;
    target.textView_highPrice = null;
    target.textView_lowPrice = null;
    target.listView = null;

    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
  }
}
