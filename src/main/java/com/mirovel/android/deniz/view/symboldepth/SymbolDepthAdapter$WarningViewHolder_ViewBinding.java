/*
 * Stores the warning text view, found by id in the given source view, in the holder's field and
 * nulls it on unbind; a second unbind throws because the target is cleared before the field.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolDepthAdapter$WarningViewHolder_ViewBinding implements Unbinder {
  private SymbolDepthAdapter.WarningViewHolder target;

  public SymbolDepthAdapter$WarningViewHolder_ViewBinding(SymbolDepthAdapter.WarningViewHolder target,
      View source) {
    this.target = target;

    // The id belongs to a license warning layout rather than to one of the depth row layouts.
    target.textView_warning = Utils.findRequiredViewAsType(source, R.id.layoutLicenseWarning_textView, "field 'textView_warning'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.WarningViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_warning = null;
  }
}
