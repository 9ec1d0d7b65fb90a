/*
 * Connects a trade menu row's views to its holder. The constructor looks up the icon, title and
 * clickable content container by id and routes content clicks to onClickContent. unbind undoes all
 * of it.
 */
package com.mirovel.android.deniz.view.trademenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class TradeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMenuAdapter.ViewHolder target;

  private View contentView;

  public TradeMenuAdapter$ViewHolder_ViewBinding(final TradeMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the row layout or the view has another
    // type, so the layout and these ids must stay in sync.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rowTradeMenu_imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowTradeMenu_textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowTradeMenu_linearLayout_content, "method 'onClickContent'");
    contentView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap triggers
    // one selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContent();
      }
    });
  }

  @Override
  public void unbind() {
    TradeMenuAdapter.ViewHolder target = this.target;
    // A second unbind call fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    // Clearing the listener releases its reference to the holder.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
