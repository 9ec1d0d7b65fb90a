/*
 * Connects the toolbar and container layout of the smart-signals screen to its fields; unbind
 * clears both and may run only once.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class SmartSignalsScreen_ViewBinding implements Unbinder {
  private SmartSignalsScreen target;

  public SmartSignalsScreen_ViewBinding(SmartSignalsScreen target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of another type there.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSmartSignals_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.screenSmartSignals_containerLayout, "field 'viewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SmartSignalsScreen target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.viewGroup = null;
  }
}
