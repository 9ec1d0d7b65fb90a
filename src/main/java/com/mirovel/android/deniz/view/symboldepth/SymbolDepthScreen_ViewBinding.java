/*
 * Binds SymbolDepthScreen's annotated fields to views found in a source view and wires the symbol
 * container's click to onClickSymbolContainer. unbind reverses this and may be called only once
 * per binding.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class SymbolDepthScreen_ViewBinding implements Unbinder {
  private SymbolDepthScreen target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View symbolContainerView;

  public SymbolDepthScreen_ViewBinding(SymbolDepthScreen target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class fails during
    // binding, not later.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.screenSymbolDepth_linearLayout_symbolContainer, "method 'onClickSymbolContainer'");
    symbolContainerView = view;
    // The debouncing listener turns quick repeated taps into a single onClickSymbolContainer call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSymbolContainer();
      }
    });
  }

  @Override
  public void unbind() {
    SymbolDepthScreen target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.stateLayout = null;
    target.recyclerView = null;
    target.textView_symbolCode = null;
    target.textView_symbolDescription = null;

    // Removing the listener drops the anonymous listener's hold on the screen.
    symbolContainerView.setOnClickListener(null);
    symbolContainerView = null;
  }
}
