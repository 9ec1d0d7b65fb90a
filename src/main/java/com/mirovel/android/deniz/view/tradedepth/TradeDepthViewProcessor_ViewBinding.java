/*
 * Binds TradeDepthViewProcessor's list, arrow image and expand control from the source view, and
 * sends clicks on the control to onClickExpand through a DebouncingOnClickListener. unbind nulls
 * the fields and removes that listener, and a second call throws IllegalStateException.
 */
package com.mirovel.android.deniz.view.tradedepth;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class TradeDepthViewProcessor_ViewBinding implements Unbinder {
  private TradeDepthViewProcessor target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's field has
   * been nulled.
   */
  private View viewDepthExpand;

  public TradeDepthViewProcessor_ViewBinding(final TradeDepthViewProcessor target, View source) {
    this.target = target;

    target.listView_depth = Utils.findRequiredViewAsType(source, R.id.layoutTradeDepth_listView_depth, "field 'listView_depth'", ListView.class);
    target.imageView_depthExpand = Utils.findRequiredViewAsType(source, R.id.layoutTradeDepth_imageView_depthExpand, "field 'imageView_depthExpand'", ImageView.class);
    viewDepthExpand = Utils.findRequiredView(source, R.id.layoutTradeDepth_linearLayout_depthExpand, "field 'view_depthExpand' and method 'onClickExpand'");
    target.view_depthExpand = viewDepthExpand;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onClickExpand twice at once.
    viewDepthExpand.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickExpand();
      }
    });
  }

  @Override
  public void unbind() {
    TradeDepthViewProcessor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView_depth = null;
    target.imageView_depthExpand = null;
    target.view_depthExpand = null;

    // Removing the listener stops later clicks from calling onClickExpand on a processor whose
    // views are now null.
    viewDepthExpand.setOnClickListener(null);
    viewDepthExpand = null;
  }
}
