/*
 * Wires one symbol search row to its ViewHolder. The constructor finds the code and description
 * text views, the add/remove icon and the remove frame inside the row view and stores them in the
 * holder's fields. It then attaches debounced click listeners that call the holder's
 * onRemoveClicked and onClickContent. unbind undoes all of this and may run only once per binding.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SymbolSearchAdapter.ViewHolder target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners again.
   */
  private View removeContentView;

  private View contentView;

  public SymbolSearchAdapter$ViewHolder_ViewBinding(final SymbolSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView_code = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearch_textView_code, "field 'textView_code'", TextView.class);
    target.textView_desc = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearch_textView_desc, "field 'textView_desc'", TextView.class);
    target.imageView_addRemove = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearch_imageView_addRemove, "field 'imageView_addRemove'", ImageView.class);
    // The remove frame is both a field and a click target, so it is looked up once and then cast
    // to ViewGroup for the field.
    view = Utils.findRequiredView(source, R.id.rowSymbolSearch_frameLayout_removeContent, "field 'viewGroup_removeContent' and method 'onRemoveClicked'");
    target.viewGroup_removeContent = Utils.castView(view, R.id.rowSymbolSearch_frameLayout_removeContent, "field 'viewGroup_removeContent'", ViewGroup.class);
    removeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowSymbolSearch_touchableRelativeLayout_content, "method 'onClickContent'");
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
    SymbolSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_code = null;
    target.textView_desc = null;
    target.imageView_addRemove = null;
    target.viewGroup_removeContent = null;

    // Detaching the listeners stops the row views from calling into the released holder.
    removeContentView.setOnClickListener(null);
    removeContentView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
