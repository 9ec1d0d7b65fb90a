/*
 * Binds the toolbar field of EmptySymbolSelectScreen and sends debounced clicks on the symbol
 * container to its onClick. unbind clears both, and only once.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class EmptySymbolSelectScreen_ViewBinding implements Unbinder {
  private EmptySymbolSelectScreen target;

  private View viewSymbolContainer;

  public EmptySymbolSelectScreen_ViewBinding(final EmptySymbolSelectScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenEmptySymbolSelect_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    // The container is found only to attach the click handler and is not stored on the screen. The
    // binding therefore holds the only reference that unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.screenEmptySymbolSelect_linearLayout_symbolContainer, "method 'onClick'");
    viewSymbolContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmptySymbolSelectScreen target = this.target;
    // A repeat call throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;

    viewSymbolContainer.setOnClickListener(null);
    viewSymbolContainer = null;
  }
}
