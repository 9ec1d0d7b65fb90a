/*
 * Connects the row holder's view fields to the matching child views of an inflated row, and
 * releases them again. The constructor looks up each id under source and assigns the typed view to
 * target. unbind drops the target reference first and then nulls every field, so a binding can be
 * used once and unbound once, in that order.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolDataAdapter$SymbolDataListViewHolder_ViewBinding implements Unbinder {
  private SymbolDataAdapter.SymbolDataListViewHolder target;

  public SymbolDataAdapter$SymbolDataListViewHolder_ViewBinding(SymbolDataAdapter.SymbolDataListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row
    // layout or the view is not of the given class, so the layout must contain all ten ids.
    target.relativeLayout_container = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_relativeLayout_container, "field 'relativeLayout_container'", RelativeLayout.class);
    target.frameLayout_moreContainer = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_frameLayout_moreContainer, "field 'frameLayout_moreContainer'", FrameLayout.class);
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_description, "field 'textView_description'", TextView.class);
    target.textView_updateTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_updateTime, "field 'textView_updateTime'", TextView.class);
    target.textView_firstColumn = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_firstColumn, "field 'textView_firstColumn'", TextView.class);
    target.textView_secondColumn = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_secondColumn, "field 'textView_secondColumn'", TextView.class);
    target.imageView_more = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageView_more, "field 'imageView_more'", ImageView.class);
    target.imageView_link = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageView_link, "field 'imageView_link'", ImageView.class);
    target.imageView_arrow = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageView_arrow, "field 'imageView_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SymbolDataAdapter.SymbolDataListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields is what makes the repeat check above work.
    this.target = null;

    target.relativeLayout_container = null;
    target.frameLayout_moreContainer = null;
    target.textView_symbolCode = null;
    target.textView_description = null;
    target.textView_updateTime = null;
    target.textView_firstColumn = null;
    target.textView_secondColumn = null;
    target.imageView_more = null;
    target.imageView_link = null;
    target.imageView_arrow = null;
  }
}
