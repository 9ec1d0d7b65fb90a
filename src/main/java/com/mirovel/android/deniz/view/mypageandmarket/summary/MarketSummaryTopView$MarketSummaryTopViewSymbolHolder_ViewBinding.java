/*
 * Wires a symbol cell's views into its holder by looking up each required view by id under the
 * given root and assigning it to the holder's fields. Clicks on the cell's container go to the
 * holder's selection handler through a debouncing click listener. unbind reverses this once: it
 * nulls the fields and detaches the listener, and a second call throws.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MarketSummaryTopView$MarketSummaryTopViewSymbolHolder_ViewBinding implements Unbinder {
  private MarketSummaryTopView.MarketSummaryTopViewSymbolHolder target;

  /**
   * Kept only so unbind can detach the click listener; the holder's own container field is nulled
   * separately.
   */
  private View viewSymbolContainer;

  public MarketSummaryTopView$MarketSummaryTopViewSymbolHolder_ViewBinding(
      final MarketSummaryTopView.MarketSummaryTopViewSymbolHolder target, View source) {
    this.target = target;

    View view;
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopSymbol_textView_name, "field 'textView_name'", TextView.class);
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopSymbol_textView_price, "field 'textView_price'", TextView.class);
    target.textView_percentage = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopSymbol_textView_percentage, "field 'textView_percentage'", TextView.class);
    target.textView_time = Utils.findRequiredViewAsType(source, R.id.layoutMarketSummaryTopSymbol_textView_time, "field 'textView_time'", TextView.class);
    // The container is both a bound field and a click target, so it is looked up once as a plain
    // View, then cast for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.layoutMarketSummaryTopSymbol_linearLayout_symbolContainer, "field 'linearLayout_symbolContainer' and method 'onSymbolSelected'");
    target.linearLayout_symbolContainer = Utils.castView(view, R.id.layoutMarketSummaryTopSymbol_linearLayout_symbolContainer, "field 'linearLayout_symbolContainer'", LinearLayout.class);
    viewSymbolContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSymbolSelected();
      }
    });
  }

  @Override
  public void unbind() {
    MarketSummaryTopView.MarketSummaryTopViewSymbolHolder target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_price = null;
    target.textView_percentage = null;
    target.textView_time = null;
    target.linearLayout_symbolContainer = null;

    viewSymbolContainer.setOnClickListener(null);
    viewSymbolContainer = null;
  }
}
