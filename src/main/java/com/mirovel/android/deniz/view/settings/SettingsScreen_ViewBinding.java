/*
 * Links SettingsScreen to its inflated layout: it fills each bound view field from its id and
 * checks the view type. Clicks on the trade-settings text go to onTradeSettingsClick. unbind nulls
 * every field and detaches that listener, so the binding can only be cleared once. Each lookup
 * uses findRequiredViewAsType or findRequiredView, so binding fails at once if an id is missing
 * from the layout or a view has a different type.
 */
package com.mirovel.android.deniz.view.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class SettingsScreen_ViewBinding implements Unbinder {
  private SettingsScreen target;

  private View tradeSettingsView;

  public SettingsScreen_ViewBinding(final SettingsScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSettings_toolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSettings_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.seekBar_timeout = Utils.findRequiredViewAsType(source, R.id.screenSettings_seekBar_timeout, "field 'seekBar_timeout'", SeekBar.class);
    target.textView_timeout = Utils.findRequiredViewAsType(source, R.id.screenSettings_textView_timeout, "field 'textView_timeout'", TextView.class);
    target.switch_logoutOnBackground = Utils.findRequiredViewAsType(source, R.id.screenSettings_switch_logoutOnBackground, "field 'switch_logoutOnBackground'", SwitchCompat.class);
    target.switch_theme = Utils.findRequiredViewAsType(source, R.id.screenSettings_switch_theme, "field 'switch_theme'", SwitchCompat.class);
    target.textView_activeTheme = Utils.findRequiredViewAsType(source, R.id.screenSettings_textView_activeTheme, "field 'textView_activeTheme'", TextView.class);
    target.linearLayout_licenseContainer = Utils.findRequiredViewAsType(source, R.id.screenSettings_linearLayout_licenseContainer, "field 'linearLayout_licenseContainer'", LinearLayout.class);
    // This view serves as both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.screenSettings_textView_tradeSettings, "field 'textView_tradeSettings' and method 'onTradeSettingsClick'");
    target.textView_tradeSettings = Utils.castView(view, R.id.screenSettings_textView_tradeSettings, "field 'textView_tradeSettings'", TextView.class);
    tradeSettingsView = view;
    // The debouncing listener ignores rapid repeat taps and does not pass on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTradeSettingsClick();
      }
    });
    target.textView_version = Utils.findRequiredViewAsType(source, R.id.screenSettings_textView_version, "field 'textView_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsScreen target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the screen's references to views from the layout.
    target.denizToolbar = null;
    target.stateLayout = null;
    target.seekBar_timeout = null;
    target.textView_timeout = null;
    target.switch_logoutOnBackground = null;
    target.switch_theme = null;
    target.textView_activeTheme = null;
    target.linearLayout_licenseContainer = null;
    target.textView_tradeSettings = null;
    target.textView_version = null;

    // Detaches the click listener so that the view no longer calls back into the screen.
    tradeSettingsView.setOnClickListener(null);
    tradeSettingsView = null;
  }
}
