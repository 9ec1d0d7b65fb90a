/*
 * Binds the views of one depth row to TradeDepthAdapter.ViewHolder, matching its @BindView fields.
 * The constructor looks up each id in the source view and assigns it to the holder; unbind nulls
 * the same fields and allows only one call.
 */
package com.mirovel.android.deniz.view.tradedepth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

/**
 * ViewHolder's constructor reaches this class through ButterKnife.bind; the holder is the target
 * whose fields are written.
 */
public class TradeDepthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeDepthAdapter.ViewHolder target;

  public TradeDepthAdapter$ViewHolder_ViewBinding(TradeDepthAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source. The quoted text names the field in
    // that error message, so a layout without one of these ids fails at bind time.
    target.view_content = Utils.findRequiredView(source, R.id.rowStockBuySellDepth_frameLayout_content, "field 'view_content'");
    target.view_background_buy = Utils.findRequiredView(source, R.id.rowStockBuySellDepth_view_depthBuy, "field 'view_background_buy'");
    target.view_background_sell = Utils.findRequiredView(source, R.id.rowStockBuySellDepth_view_depthSell, "field 'view_background_sell'");
    // findRequiredViewAsType also casts the found view to TextView, so each of these ids must be a
    // TextView in the row layout.
    target.textView_orderBuy = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_orderBuy, "field 'textView_orderBuy'", TextView.class);
    target.textView_amountBuy = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_amountBuy, "field 'textView_amountBuy'", TextView.class);
    target.textView_priceBuy = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_priceBuy, "field 'textView_priceBuy'", TextView.class);
    target.textView_priceSell = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_priceSell, "field 'textView_priceSell'", TextView.class);
    target.textView_amountSell = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_amountSell, "field 'textView_amountSell'", TextView.class);
    target.textView_orderSell = Utils.findRequiredViewAsType(source, R.id.rowStockBuySellDepth_textView_orderSell, "field 'textView_orderSell'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.rowStockBuySellDepth_view_divider, "field 'view_divider'");
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field nulled before clearing, so a second unbind hits
    // the null check and throws IllegalStateException.
    TradeDepthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the holder's references to all ten row views.
    target.view_content = null;
    target.view_background_buy = null;
    target.view_background_sell = null;
    target.textView_orderBuy = null;
    target.textView_amountBuy = null;
    target.textView_priceBuy = null;
    target.textView_priceSell = null;
    target.textView_amountSell = null;
    target.textView_orderSell = null;
    target.view_divider = null;
  }
}
