/*
 * Binds the state layout and RecyclerView of an AlarmListHolder from its root view and clears
 * those two fields again on unbind.
 */
package com.mirovel.android.deniz.view.alarm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class AlarmListHolder_ViewBinding implements Unbinder {
  private AlarmListHolder target;

  public AlarmListHolder_ViewBinding(AlarmListHolder target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderAlarmList_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderAlarmList_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmListHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;
  }
}
