/*
 * Links a depth row holder to the views of its inflated row and later releases them. The
 * constructor looks up each buy, sell and divider view by id and stores it in the holder's fields.
 * It also attaches a click handler on the row container that forwards to the holder's
 * onDepthRowClicked. unbind may run only once after construction: it clears the stored target
 * first, so a second call fails, then nulls every field and detaches the click handler.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolDepthAdapter$SymbolDepthRow_ViewBinding implements Unbinder {
  private SymbolDepthAdapter.SymbolDepthRow target;

  private View depthClickView;

  public SymbolDepthAdapter$SymbolDepthRow_ViewBinding(SymbolDepthAdapter.SymbolDepthRow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source view, so a row layout missing any of these views fails here rather than later during
    // binding.
    target.view_depthBuy = Utils.findRequiredView(source, R.id.rowSymbolDepth_view_depthBuy, "field 'view_depthBuy'");
    target.textView_depthBuyOrderCount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyOrderCount, "field 'textView_depthBuyOrderCount'", TextView.class);
    target.textView_depthBuyAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyAmount, "field 'textView_depthBuyAmount'", TextView.class);
    target.textView_depthBuyPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyPrice, "field 'textView_depthBuyPrice'", TextView.class);
    target.view_depthSell = Utils.findRequiredView(source, R.id.rowSymbolDepth_view_depthSell, "field 'view_depthSell'");
    target.textView_depthSellPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellPrice, "field 'textView_depthSellPrice'", TextView.class);
    target.textView_depthSellAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellAmount, "field 'textView_depthSellAmount'", TextView.class);
    target.textView_depthSellOrderCount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellOrderCount, "field 'textView_depthSellOrderCount'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.rowSymbolDepth_view_divider, "field 'view_divider'");
    // The container is kept in depthClickView so that unbind can remove this listener again.
    view = Utils.findRequiredView(source, R.id.rowSymbolDepth_linearLayout_depth_container, "method 'onDepthRowClicked'");
    depthClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reports the row
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepthRowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.SymbolDepthRow target = this.target;
    // Clearing this.target before the fields makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_depthBuy = null;
    target.textView_depthBuyOrderCount = null;
    target.textView_depthBuyAmount = null;
    target.textView_depthBuyPrice = null;
    target.view_depthSell = null;
    target.textView_depthSellPrice = null;
    target.textView_depthSellAmount = null;
    target.textView_depthSellOrderCount = null;
    target.view_divider = null;

    // Removing the listener drops the anonymous handler's reference to the holder, which would
    // otherwise stay reachable from the container view.
    depthClickView.setOnClickListener(null);
    depthClickView = null;
  }
}
