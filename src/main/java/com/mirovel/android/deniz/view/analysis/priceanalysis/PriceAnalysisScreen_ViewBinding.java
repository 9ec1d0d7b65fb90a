/*
 * Fills the screen's view fields from the inflated layout and routes clicks on the symbol search
 * row to onSearchClicked; unbind undoes both. Each lookup is required, so a missing id or a view
 * of the wrong type fails at bind time. Unbinding is allowed once, and a second call throws.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;

import cv.StateLayout;
import cv.ViewViewPager;

import de.halfbit.pinnedsection.PinnedSectionListView;

import denizbank.android.R;

public class PriceAnalysisScreen_ViewBinding implements Unbinder {

  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private PriceAnalysisScreen screen;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View searchClickView;

  public PriceAnalysisScreen_ViewBinding(PriceAnalysisScreen target, View source) {
    this.screen = target;

    // The quoted field name identifies the field in the failure message when the view is missing
    // or has the wrong type.
    target.denizToolbar =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_denizToolbar,
            "field 'denizToolbar'", DenizToolbar.class);
    target.selectableTab =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_selectableTab,
            "field 'selectableTab'", SelectableTab.class);
    target.stateLayout =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_stateLayout,
            "field 'stateLayout'", StateLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_viewViewPager,
            "field 'viewPager'", ViewViewPager.class);
    target.listView_bar =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_listView_bar,
            "field 'listView_bar'", PinnedSectionListView.class);
    target.listView_list =
        Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_listView_list,
            "field 'listView_list'", PinnedSectionListView.class);
    target.textView_bistWarning =
        Utils.findRequiredViewAsType(source, R.id.layoutLicenseWarning_textView,
            "field 'textView_bistWarning'", TextView.class);
    target.view_license = Utils.findRequiredView(source, R.id.screenPriceAnalysis_layout_license,
        "field 'view_license'");
    target.textView_symbolCode =
        Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolCode,
            "field 'textView_symbolCode'", TextView.class);
    target.textView_symbolDescription =
        Utils.findRequiredViewAsType(source, R.id.layoutSymbolSearch_textView_symbolDescription,
            "field 'textView_symbolDescription'", TextView.class);
    View view =
        Utils.findRequiredView(source, R.id.screenPriceAnalysis_layout_symbolSearch, "method 'onSearchClicked'");
    searchClickView = view;
    // A debouncing listener filters rapid repeated taps, so one tap leads to a single search
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PriceAnalysisScreen target = this.screen;
    // A second unbind finds the screen field already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.screen = null;

    // The views are released from the screen; any use of these fields after this point gets null.
    target.denizToolbar = null;
    target.selectableTab = null;
    target.stateLayout = null;
    target.viewPager = null;
    target.listView_bar = null;
    target.listView_list = null;
    target.textView_bistWarning = null;
    target.view_license = null;
    target.textView_symbolCode = null;
    target.textView_symbolDescription = null;

    // The listener is removed so the row no longer calls into the unbound screen.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
