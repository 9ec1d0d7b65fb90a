/*
 * Links PriceSelectView to its inflated layout: it fills the edit text and keyboard icon fields
 * and forwards icon clicks to onViewClicked. unbind reverses all of this.
 */
package com.mirovel.android.deniz.view.priceselectview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.FontEditText;

import denizbank.android.R;

public class PriceSelectView_ViewBinding implements Unbinder {
  private PriceSelectView target;

  private View keyboardView;

  public PriceSelectView_ViewBinding(final PriceSelectView target, View source) {
    this.target = target;

    View view;
    target.editTextViewPrice = Utils.findRequiredViewAsType(source, R.id.editText_price, "field 'editTextViewPrice'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.ic_keyboard, "field 'imageViewKeyboard' and method 'onViewClicked'");
    target.imageViewKeyboard = Utils.castView(view, R.id.ic_keyboard, "field 'imageViewKeyboard'", ImageView.class);
    keyboardView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PriceSelectView target = this.target;
    // A second call to unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextViewPrice = null;
    target.imageViewKeyboard = null;

    // Detaches the click listener so that the icon no longer refers back to the view.
    keyboardView.setOnClickListener(null);
    keyboardView = null;
  }
}
