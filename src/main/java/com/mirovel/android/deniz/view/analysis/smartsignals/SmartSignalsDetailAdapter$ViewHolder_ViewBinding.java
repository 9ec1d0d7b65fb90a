/*
 * Connects the image and text views of one signal-detail row to
 * SmartSignalsDetailAdapter.ViewHolder; unbind releases both and may run only once.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SmartSignalsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartSignalsDetailAdapter.ViewHolder target;

  public SmartSignalsDetailAdapter$ViewHolder_ViewBinding(SmartSignalsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view there has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rowSmartSignalsDetail_imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowSmartSignalsDetail_textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartSignalsDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
