/*
 * Wires the four tab TextViews of a SelectableTab to its fields and click handlers, and tears both
 * down again. For each id, the constructor finds the required view and casts it to TextView for
 * the field. It keeps the raw view for unbinding and installs a DebouncingOnClickListener that
 * forwards to the matching onClick method. unbind clears the fields, removes the listeners and can
 * succeed only once.
 */
package com.mirovel.android.deniz.util.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SelectableTab_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SelectableTab target;

  /**
   * Raw views are held apart from the target's fields so their listeners can still be removed
   * after those fields are nulled.
   */
  private View leftView;
  private View middleLeftView;
  private View middleRightView;
  private View rightView;

  public SelectableTab_ViewBinding(SelectableTab target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, since a missing id breaks both of them.
    view = Utils.findRequiredView(source, R.id.holderHeatmap_textView_left, "field 'textView_left' and method 'onClickLeft'");
    target.textView_left = Utils.castView(view, R.id.holderHeatmap_textView_left, "field 'textView_left'", TextView.class);
    leftView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced, so a quick double tap does not run onClickLeft twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    // Same steps for the middle-left tab and onClickMiddleLeft.
    view = Utils.findRequiredView(source, R.id.holderHeatmap_textView_middleLeft, "field 'textView_middleLeft' and method 'onClickMiddleLeft'");
    target.textView_middleLeft = Utils.castView(view, R.id.holderHeatmap_textView_middleLeft, "field 'textView_middleLeft'", TextView.class);
    middleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMiddleLeft();
      }
    });
    // Same steps for the middle-right tab and onClickMiddleRight.
    view = Utils.findRequiredView(source, R.id.holderHeatmap_textView_middleRight, "field 'textView_middleRight' and method 'onClickMiddleRight'");
    target.textView_middleRight = Utils.castView(view, R.id.holderHeatmap_textView_middleRight, "field 'textView_middleRight'", TextView.class);
    middleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMiddleRight();
      }
    });
    // Same steps for the right tab and onClickRight.
    view = Utils.findRequiredView(source, R.id.holderHeatmap_textView_right, "field 'textView_right' and method 'onClickRight'");
    target.textView_right = Utils.castView(view, R.id.holderHeatmap_textView_right, "field 'textView_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight();
      }
    });
  }

  @Override
  public void unbind() {
    SelectableTab target = this.target;
    // A second unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_left = null;
    target.textView_middleLeft = null;
    target.textView_middleRight = null;
    target.textView_right = null;

    // Removing the listeners drops the anonymous classes' hold on target, so later clicks no
    // longer reach the SelectableTab.
    leftView.setOnClickListener(null);
    leftView = null;
    middleLeftView.setOnClickListener(null);
    middleLeftView = null;
    middleRightView.setOnClickListener(null);
    middleRightView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
