/*
 * Connects an item row's name and value text views to the item view holder's fields, and later
 * disconnects them; the adapter reads these fields on every bind to compare the old text with the
 * new.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class RalriRaDataAdapter$RalriRaDataItemViewHolder_ViewBinding implements Unbinder {
  private RalriRaDataAdapter.RalriRaDataItemViewHolder target;

  public RalriRaDataAdapter$RalriRaDataItemViewHolder_ViewBinding(
      RalriRaDataAdapter.RalriRaDataItemViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the row layout lacks this id or the view is not a
    // TextView.
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowRalriRaDataItem_textView_name, "field 'textView_name'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowRalriRaDataItem_textView_value, "field 'textView_value'", TextView.class);
  }

  @Override
  public void unbind() {
    RalriRaDataAdapter.RalriRaDataItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_value = null;
  }
}
