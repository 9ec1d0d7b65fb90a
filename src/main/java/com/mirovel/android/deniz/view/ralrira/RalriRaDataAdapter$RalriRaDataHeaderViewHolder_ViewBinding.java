/*
 * Connects a section-header row's title and subtitle text views to the header view holder's
 * fields, and later disconnects them. The constructor looks up each view by id in the row and
 * assigns it, and unbind clears the stored holder and both fields.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class RalriRaDataAdapter$RalriRaDataHeaderViewHolder_ViewBinding implements Unbinder {
  private RalriRaDataAdapter.RalriRaDataHeaderViewHolder target;

  public RalriRaDataAdapter$RalriRaDataHeaderViewHolder_ViewBinding(
      RalriRaDataAdapter.RalriRaDataHeaderViewHolder target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.rowRalriRaDataHeader_textView_title, "field 'textView_title'", TextView.class);
    target.textView_subTitle = Utils.findRequiredViewAsType(source, R.id.rowRalriRaDataHeader_textView_subtitle, "field 'textView_subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RalriRaDataAdapter.RalriRaDataHeaderViewHolder target = this.target;
    // The holder reference is cleared first, so a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_subTitle = null;
  }
}
