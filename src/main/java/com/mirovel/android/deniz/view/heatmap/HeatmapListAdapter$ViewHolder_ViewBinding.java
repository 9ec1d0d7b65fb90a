/*
 * Fills the four text fields of a heat map row holder from the row view by id, and any missing id
 * makes the lookup fail at construction. unbind clears those fields, and a second unbind call
 * throws because target is already null by then.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class HeatmapListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeatmapListAdapter.ViewHolder target;

  public HeatmapListAdapter$ViewHolder_ViewBinding(HeatmapListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The fields are assigned in a different order from their declarations in the holder, which is
    // harmless because each lookup stands alone.
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_symbol, "field 'textView_symbol'", TextView.class);
    target.textView_last = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_last, "field 'textView_last'", TextView.class);
    target.textView_changePercentage = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_changePercentage, "field 'textView_changePercentage'", TextView.class);
    target.textView_weight = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_weight, "field 'textView_weight'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatmapListAdapter.ViewHolder target = this.target;
    // Detaching target before clearing the fields is what makes the repeat-call check above work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_symbol = null;
    target.textView_last = null;
    target.textView_changePercentage = null;
    target.textView_weight = null;
  }
}
