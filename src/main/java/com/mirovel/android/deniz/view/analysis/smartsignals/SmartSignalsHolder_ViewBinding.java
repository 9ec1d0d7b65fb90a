/*
 * Connects the state layout and list view of the smart-signals holder, and forwards list item
 * clicks to the holder's onItemClick with the position. unbind clears the fields and removes the
 * click listener, and may run only once.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class SmartSignalsHolder_ViewBinding implements Unbinder {
  private SmartSignalsHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewListView;

  public SmartSignalsHolder_ViewBinding(final SmartSignalsHolder target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSmartSignals_stateLayout, "field 'stateLayout'", StateLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the missing-view message names
    // both.
    view = Utils.findRequiredView(source, R.id.screenSmartSignals_listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.screenSmartSignals_listView, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, item view and id are dropped.
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    SmartSignalsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed after these fields are cleared, so later taps no longer reach the
    // holder.
    target.stateLayout = null;
    target.listView = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
  }
}
