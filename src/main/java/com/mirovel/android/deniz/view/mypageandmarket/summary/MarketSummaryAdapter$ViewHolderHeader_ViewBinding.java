/*
 * Connects a header row's views to MarketSummaryAdapter.ViewHolderHeader. The constructor looks up
 * three required views by id in the inflated row and stores them in the holder's fields. It also
 * sends debounced taps on the row container to onClickMarket. unbind reverses this and works only
 * once per binding.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MarketSummaryAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private MarketSummaryAdapter.ViewHolderHeader target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View containerView;

  public MarketSummaryAdapter$ViewHolderHeader_ViewBinding(
      final MarketSummaryAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.textView_name =
        Utils.findRequiredViewAsType(
            source, R.id.rowMarketSummaryHeader_textView_name, "field 'textView_name'", TextView.class);
    target.view_license =
        Utils.findRequiredView(source, R.id.rowMarketSummaryHeader_layout_license, "field 'view_license'");
    target.textView_license =
        Utils.findRequiredViewAsType(
            source,
            R.id.layoutLicenseWarningMarketSummary_textView,
            "field 'textView_license'",
            TextView.class);
    // If this view is missing, the lookup error names the method that needs it, not a field.
    View view =
        Utils.findRequiredView(
            source,
            R.id.rowMarketSummaryHeader_linearLayout_container,
            "method 'onClickMarket'");
    containerView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClickMarket();
          }
        });
  }

  @Override
  public void unbind() {
    MarketSummaryAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.view_license = null;
    target.textView_license = null;

    // Clearing the listener drops the anonymous listener's hold on the holder through the captured
    // target.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
