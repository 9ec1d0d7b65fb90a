/*
 * Connects the toolbar and list view of the signal-detail screen to its fields; unbind clears both
 * and may run only once.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class SmartSignalsDetailScreen_ViewBinding implements Unbinder {
  private SmartSignalsDetailScreen target;

  public SmartSignalsDetailScreen_ViewBinding(SmartSignalsDetailScreen target, View source) {
    this.target = target;

    // Throws if the screen layout lacks either id or holds a view of another type.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSmartSignalsDetail_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.screenSmartSignalsDetail_listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SmartSignalsDetailScreen target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.listView = null;
  }
}
