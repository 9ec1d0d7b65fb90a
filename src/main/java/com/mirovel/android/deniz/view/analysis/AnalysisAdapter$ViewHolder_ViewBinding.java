/*
 * Connects one analysis row layout to its AnalysisAdapter.ViewHolder. The constructor looks up the
 * image and text views by id into the holder's fields, then puts a debouncing click listener on
 * the content layout that calls onClickContent. unbind undoes both and may run only once per
 * binding.
 */
package com.mirovel.android.deniz.view.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class AnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View contentView;

  public AnalysisAdapter$ViewHolder_ViewBinding(final AnalysisAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rowAnalysis_imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowAnalysis_textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowAnalysis_linearLayout_content, "method 'onClickContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent();
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
