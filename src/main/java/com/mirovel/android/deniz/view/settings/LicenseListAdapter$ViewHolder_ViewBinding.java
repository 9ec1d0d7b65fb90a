/*
 * Fills the ViewHolder's name TextView from a row view; a missing or mistyped view makes
 * findRequiredViewAsType fail at bind time. unbind clears that reference.
 */
package com.mirovel.android.deniz.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class LicenseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LicenseListAdapter$ViewHolder target;

  public LicenseListAdapter$ViewHolder_ViewBinding(LicenseListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowLicenseList_textView_name, "field 'textView_name'", TextView.class);
  }

  @Override
  public void unbind() {
    LicenseListAdapter$ViewHolder target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
  }
}
