/*
 * Assigns DenizAlert's four view fields by id from a source view and sets them back to null on
 * unbind.
 */
package com.mirovel.android.deniz.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class DenizAlert_ViewBinding implements Unbinder {
  private DenizAlert target;

  public DenizAlert_ViewBinding(DenizAlert target, View source) {
    this.target = target;

    // Each lookup carries the field name, so a missing or mistyped view reports which field failed
    // to bind.
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.dialogDenizAlert_textView_content, "field 'textView_content'", TextView.class);
    target.textView_buttonNegative = Utils.findRequiredViewAsType(source, R.id.dialogDenizAlert_textView_buttonNegative, "field 'textView_buttonNegative'", TextView.class);
    target.textView_buttonPositive = Utils.findRequiredViewAsType(source, R.id.dialogDenizAlert_textView_buttonPositive, "field 'textView_buttonPositive'", TextView.class);
    target.imageView_icon = Utils.findRequiredViewAsType(source, R.id.dialogDenizAlert_imageView_icon, "field 'imageView_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DenizAlert target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target first, so this binding no longer holds a reference to the dialog.
    this.target = null;

    target.textView_content = null;
    target.textView_buttonNegative = null;
    target.textView_buttonPositive = null;
    target.imageView_icon = null;
  }
}
