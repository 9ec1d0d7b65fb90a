/*
 * Binds a news category row's views into its holder and attaches two handlers: a debouncing click
 * listener on the row container that calls onClickContainer, and a touch listener on the move
 * handle whose return value comes from onTouchMove. unbind nulls the holder's fields and removes
 * both listeners, and fails if called twice.
 */
package com.mirovel.android.deniz.view.news;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class NewsCategoryEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsCategoryEditAdapter.ViewHolder target;

  /**
   * Kept, with viewMove, so unbind can remove the listeners; the move handle has no holder field
   * of its own.
   */
  private View viewContainer;

  private View viewMove;

  /**
   * The move handle gets a touch listener with no click handling, which is what this lint
   * suppression covers.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NewsCategoryEditAdapter$ViewHolder_ViewBinding(final NewsCategoryEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rowNewsCategoryEdit_relativeLayout_container, "field 'view_container' and method 'onClickContainer'");
    target.view_container = view;
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContainer();
      }
    });
    target.twitter = Utils.findRequiredView(source, R.id.rowNewsCategoryEdit_imageView, "field 'twitter'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowNewsCategoryEdit_textView, "field 'textView'", TextView.class);
    target.compoundButton = Utils.findRequiredViewAsType(source, R.id.rowNewsCategoryEdit_switchCompat, "field 'compoundButton'", CompoundButton.class);
    view = Utils.findRequiredView(source, R.id.rowNewsCategoryEdit_imageView_move, "method 'onTouchMove'");
    viewMove = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The holder's return value decides whether this listener consumes the touch event.
        return target.onTouchMove(event);
      }
    });
  }

  @Override
  public void unbind() {
    NewsCategoryEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_container = null;
    target.twitter = null;
    target.textView = null;
    target.compoundButton = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewMove.setOnTouchListener(null);
    viewMove = null;
  }
}
