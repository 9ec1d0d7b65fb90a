/*
 * Connects the profile page's state layout and recycler view fields to their views by id, failing
 * with the field name if either view is missing or of another type. unbind nulls both fields, and
 * a repeated unbind throws because the stored page is already cleared.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class RalriRaProfileHolder_ViewBinding implements Unbinder {
  private RalriRaProfileHolder target;

  public RalriRaProfileHolder_ViewBinding(RalriRaProfileHolder target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderRalriRaCompanyProfile_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderRalriRaCompanyProfile_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RalriRaProfileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;
  }
}
