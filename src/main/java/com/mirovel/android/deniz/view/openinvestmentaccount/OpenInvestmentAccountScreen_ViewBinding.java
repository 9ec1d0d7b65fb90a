/*
 * Connects the view fields of an investment account screen to views in its inflated layout and
 * clears them again. The constructor looks up every field by the same id its annotation names and
 * fails if a view is missing. Typed fields also fail if the view has the wrong type. unbind nulls
 * each field and may run only once.
 */
package com.mirovel.android.deniz.view.openinvestmentaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.RadioTextGroup;
import com.mirovel.android.deniz.util.view.RadioTextView;

import denizbank.android.R;

public class OpenInvestmentAccountScreen_ViewBinding implements Unbinder {
  private OpenInvestmentAccountScreen target;

  public OpenInvestmentAccountScreen_ViewBinding(OpenInvestmentAccountScreen target, View source) {
    this.target = target;

    // Close and apply are stored as plain View, so only their presence is checked, not their type.
    target.view_close = Utils.findRequiredView(source, R.id.screenOpenInvestmentAccount_imageView_close, "field 'view_close'");
    target.textView_header = Utils.findRequiredViewAsType(source, R.id.screenOpenInvestmentAccount_textView_header, "field 'textView_header'", TextView.class);
    target.textView_header1 = Utils.findRequiredViewAsType(source, R.id.screenOpenInvestmentAccount_textView_header1, "field 'textView_header1'", TextView.class);
    target.textView_header2 = Utils.findRequiredViewAsType(source, R.id.screenOpenInvestmentAccount_textView_header2, "field 'textView_header2'", TextView.class);
    target.textView_header3 = Utils.findRequiredViewAsType(source, R.id.screenOpenInvestmentAccount_textView_header3, "field 'textView_header3'", TextView.class);
    target.textView_header4 = Utils.findRequiredViewAsType(source, R.id.screenOpenInvestmentAccount_textView_header4, "field 'textView_header4'", TextView.class);
    target.view_apply = Utils.findRequiredView(source, R.id.screenOpenInvestmentAccount_textView_apply, "field 'view_apply'");
    target.radioTextGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'radioTextGroup'", RadioTextGroup.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", RadioTextView.class);
    // This id comes from the library's own resource class, matching the annotation on the field.
    target.text2 = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'text2'", RadioTextView.class);
  }

  @Override
  public void unbind() {
    OpenInvestmentAccountScreen target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to the views, so the views are not kept
    // after unbinding.
    target.view_close = null;
    target.textView_header = null;
    target.textView_header1 = null;
    target.textView_header2 = null;
    target.textView_header3 = null;
    target.textView_header4 = null;
    target.view_apply = null;
    target.radioTextGroup = null;
    target.text1 = null;
    target.text2 = null;
  }
}
