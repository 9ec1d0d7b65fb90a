/*
 * Connects the four text views of one smart-signal list row to the matching fields of
 * SmartSignalsAdapter.ViewHolder, then releases them again. The constructor fills the fields from
 * the row's view tree, and unbind clears them; unbind may run only once per binding.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SmartSignalsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartSignalsAdapter.ViewHolder target;

  public SmartSignalsAdapter$ViewHolder_ViewBinding(SmartSignalsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has another type, so the
    // layout and the holder fields must stay in step.
    target.textView_code = Utils.findRequiredViewAsType(source, R.id.rowSmartSignals_textView_code, "field 'textView_code'", TextView.class);
    target.textView_desc = Utils.findRequiredViewAsType(source, R.id.rowSmartSignals_textView_desc, "field 'textView_desc'", TextView.class);
    target.textView_buy = Utils.findRequiredViewAsType(source, R.id.rowSmartSignals_textView_buy, "field 'textView_buy'", TextView.class);
    target.textView_sell = Utils.findRequiredViewAsType(source, R.id.rowSmartSignals_textView_sell, "field 'textView_sell'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartSignalsAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_code = null;
    target.textView_desc = null;
    target.textView_buy = null;
    target.textView_sell = null;
  }
}
