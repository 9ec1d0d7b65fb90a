/*
 * Connects the data page's recycler view field to the view with its id and clears it on unbind; a
 * second unbind call throws because the stored page is already null.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class RalriRaDataHolder_ViewBinding implements Unbinder {
  private RalriRaDataHolder target;

  public RalriRaDataHolder_ViewBinding(RalriRaDataHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderRalriRaData_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RalriRaDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
