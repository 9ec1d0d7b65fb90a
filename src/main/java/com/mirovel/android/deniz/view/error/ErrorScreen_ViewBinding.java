/*
 * Links an ErrorScreen's toolbar field to the view with the matching id under the given root view,
 * and clears that link again in unbind.
 */
package com.mirovel.android.deniz.view.error;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class ErrorScreen_ViewBinding implements Unbinder {
  private ErrorScreen target;

  public ErrorScreen_ViewBinding(ErrorScreen target, View source) {
    this.target = target;

    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenError_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
  }

  @Override
  public void unbind() {
    ErrorScreen target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running against
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
  }
}
