/*
 * Looks up the heat map screen's toolbar, tab strip and container by id and stores them in its
 * fields, failing if any is missing, then nulls them again in unbind.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;

import denizbank.android.R;

public class HeatmapScreen_ViewBinding implements Unbinder {
  private HeatmapScreen target;

  public HeatmapScreen_ViewBinding(HeatmapScreen target, View source) {
    this.target = target;

    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.selectableTab = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_selectableTab, "field 'selectableTab'", SelectableTab.class);
    // The container is fetched as a ViewGroup because the screen adds the holder's view into it.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_containerLayout, "field 'viewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HeatmapScreen target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.selectableTab = null;
    target.viewGroup = null;
  }
}
