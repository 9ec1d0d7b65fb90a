/*
 * Binds the toolbar and list of the news category edit screen to its fields, and sends clicks on
 * the OK text to onClickOk through a debouncing listener. unbind nulls the fields, removes the
 * listener and throws if the bindings were already cleared.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class NewsCategoryEditScreen_ViewBinding implements Unbinder {
  private NewsCategoryEditScreen target;

  /**
   * The OK view has no field on the screen, so this reference is how unbind reaches it to remove
   * the click listener.
   */
  private View viewOk;

  public NewsCategoryEditScreen_ViewBinding(final NewsCategoryEditScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsCategoryEdit_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screenNewsCategoryEdit_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.screenNewscategoryEdit_textView_ok, "method 'onClickOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    NewsCategoryEditScreen target = this.target;
    // target is cleared before the fields and listener, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.recyclerView = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
