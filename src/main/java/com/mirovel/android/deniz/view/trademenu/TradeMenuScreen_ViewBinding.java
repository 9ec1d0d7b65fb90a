/*
 * Binds the trade menu screen's grid and toolbar fields by id and wires the logout button to
 * onLogoutClicked, passing the clicked view along. unbind clears those fields and the listener so
 * the screen no longer holds these views.
 */
package com.mirovel.android.deniz.view.trademenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class TradeMenuScreen_ViewBinding implements Unbinder {
  private TradeMenuScreen target;

  private View logoutView;

  public TradeMenuScreen_ViewBinding(final TradeMenuScreen target, View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types throw at bind time, which is why the screen can use these
    // fields directly after setContentAndBind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screenTradeMenu_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeMenu_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    view = Utils.findRequiredView(source, R.id.screenTradeMenu_imageButton_logout, "method 'onLogoutClicked'");
    logoutView = view;
    // Debouncing keeps a quick double tap from asking for logout confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeMenuScreen target = this.target;
    // Unbinding is one-shot; a repeat call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.denizToolbar = null;

    // Removing the listener drops its reference to the screen.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
