/*
 * Binds CheckableTextView's inner selector view and label from the inflated layout, failing when
 * either id is missing. unbind clears both fields once, and any later unbind throws
 * IllegalStateException.
 */
package com.mirovel.android.deniz.util.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

/**
 * CheckableTextView_ViewBinding
 */

public class CheckableTextView_ViewBinding implements Unbinder {
  private CheckableTextView target;

  public CheckableTextView_ViewBinding(CheckableTextView target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.layoutCheckableTextView_view, "field 'view'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.layoutCheckableTextView_textView,
        "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckableTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so that a second unbind fails the null
    // check above.
    this.target = null;

    target.view = null;
    target.textView = null;
  }
}
