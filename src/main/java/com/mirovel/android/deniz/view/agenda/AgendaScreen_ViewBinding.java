/*
 * Connects the three views of AgendaScreen's layout to its fields and later clears them again. The
 * constructor fills the fields from a root view, and unbind nulls them; unbind may be called only
 * once.
 */
package com.mirovel.android.deniz.view.agenda;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import app.view.pager.PageViewPager;

import denizbank.android.R;

public class AgendaScreen_ViewBinding implements Unbinder {
  private AgendaScreen target;

  public AgendaScreen_ViewBinding(AgendaScreen target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenAgenda_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenAgenda_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenAgenda_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
  }

  @Override
  public void unbind() {
    AgendaScreen target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.pageViewPager = null;
    target.denizPagerTab = null;
  }
}
