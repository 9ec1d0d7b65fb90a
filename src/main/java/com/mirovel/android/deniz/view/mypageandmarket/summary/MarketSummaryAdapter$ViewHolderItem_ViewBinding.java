/*
 * Connects an item row's views to MarketSummaryAdapter.ViewHolderItem. The constructor finds six
 * required views by id in the inflated row and assigns them to the holder's fields. It forwards
 * debounced taps on the row container, with the tapped view, to onMarketClicked. A missing view,
 * or one of the wrong type, fails when the binding is built rather than later when the field is
 * used. unbind clears the fields and the listener, and throws if it is repeated.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MarketSummaryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private MarketSummaryAdapter.ViewHolderItem target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View containerView;

  public MarketSummaryAdapter$ViewHolderItem_ViewBinding(
      final MarketSummaryAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.textView_percentage =
        Utils.findRequiredViewAsType(
            source,
            R.id.rowMarketSummaryItem_textView_percentage,
            "field 'textView_percentage'",
            TextView.class);
    target.imageView_updateArrow =
        Utils.findRequiredViewAsType(
            source,
            R.id.rowMarketSummaryItem_imageView_updateArrow,
            "field 'imageView_updateArrow'",
            ImageView.class);
    target.textView_price =
        Utils.findRequiredViewAsType(
            source, R.id.rowMarketSummaryItem_textView_price, "field 'textView_price'", TextView.class);
    target.textView_time =
        Utils.findRequiredViewAsType(
            source, R.id.rowMarketSummaryItem_textView_time, "field 'textView_time'", TextView.class);
    target.textView_name =
        Utils.findRequiredViewAsType(
            source, R.id.rowMarketSummaryItem_name, "field 'textView_name'", TextView.class);
    target.textView_description =
        Utils.findRequiredViewAsType(
            source,
            R.id.rowMarketSummaryItem_textView_description,
            "field 'textView_description'",
            TextView.class);
    View view =
        Utils.findRequiredView(
            source, R.id.rowMarketSummaryItem_linearLayout_container, "method 'onMarketClicked'");
    containerView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap is not
    // delivered as two clicks.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onMarketClicked(clicked);
          }
        });
  }

  @Override
  public void unbind() {
    MarketSummaryAdapter.ViewHolderItem target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_percentage = null;
    target.imageView_updateArrow = null;
    target.textView_price = null;
    target.textView_time = null;
    target.textView_name = null;
    target.textView_description = null;

    // Detaching the listener releases the holder captured by the anonymous listener.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
