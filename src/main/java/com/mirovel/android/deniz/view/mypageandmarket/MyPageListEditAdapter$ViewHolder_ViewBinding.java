/*
 * Connects one edit-list row's views to its ViewHolder. The constructor looks up the row's text
 * view and its remove and move icons. A debounced click on the remove icon goes to onClickRemove,
 * and every touch on the move icon goes to onTouchMove. unbind undoes this by clearing the field
 * and both listeners. It may run only once per binding, because a second call finds target already
 * null and throws.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MyPageListEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the binding has already been
   * cleared.
   */
  private MyPageListEditAdapter.ViewHolder target;

  /**
   * The binding keeps its own references to the two icons so that unbind can detach their
   * listeners after the target field has been cleared.
   */
  private View viewRemove;

  private View viewMove;

  @SuppressLint("ClickableViewAccessibility")
  public MyPageListEditAdapter$ViewHolder_ViewBinding(final MyPageListEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowWithRemoveMove_textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowWithRemoveMove_imageView_remove, "method 'onClickRemove'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowWithRemoveMove_imageView_move, "method 'onTouchMove'");
    viewMove = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The holder's result is returned as is, so only ACTION_DOWN is consumed here; for other
        // actions it returns false and the event goes on to the view's own touch handling.
        return target.onTouchMove(event);
      }
    });
  }

  @Override
  public void unbind() {
    MyPageListEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewMove.setOnTouchListener(null);
    viewMove = null;
  }
}
