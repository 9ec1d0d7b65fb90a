/*
 * Connects one pivot row layout to its PivotAnalysisAdapter.ViewHolder. The constructor fills the
 * holder's content view, its five column texts and its info text by id. It also gives the more
 * button a debouncing click listener that calls onClickMore. unbind nulls those fields, removes
 * the listener and may run only once.
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class PivotAnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PivotAnalysisAdapter.ViewHolder target;

  /**
   * The more button has no field on the holder; this reference exists so unbind can detach its
   * listener.
   */
  private View moreButton;

  public PivotAnalysisAdapter$ViewHolder_ViewBinding(final PivotAnalysisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Looked up without a type check because the holder declares it as a plain View, which is used
    // only for the slide animation.
    target.view_content = Utils.findRequiredView(source, R.id.rowPivotAnalysis_linearLayout_content, "field 'view_content'");
    target.textView_column1 = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_column1, "field 'textView_column1'", TextView.class);
    target.textView_column2 = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_column2, "field 'textView_column2'", TextView.class);
    target.textView_column3 = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_column3, "field 'textView_column3'", TextView.class);
    target.textView_column4 = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_column4, "field 'textView_column4'", TextView.class);
    target.textView_column5 = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_column5, "field 'textView_column5'", TextView.class);
    target.textView_info = Utils.findRequiredViewAsType(source, R.id.rowPivotAnalysis_textView_info, "field 'textView_info'", TextView.class);
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap does not toggle the row twice.
    view = Utils.findRequiredView(source, R.id.rowPivotAnalysis_imageView_more, "method 'onClickMore'");
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    PivotAnalysisAdapter.ViewHolder target = this.target;
    // Fails on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_content = null;
    target.textView_column1 = null;
    target.textView_column2 = null;
    target.textView_column3 = null;
    target.textView_column4 = null;
    target.textView_column5 = null;
    target.textView_info = null;

    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
