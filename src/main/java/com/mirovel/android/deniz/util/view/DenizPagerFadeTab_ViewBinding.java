/*
 * Binds the two gradient views and the DenizPagerTab from the inflated layout; every id is
 * required, and the tab strip is also checked against its type. unbind releases all three fields
 * and throws IllegalStateException once the bindings have been cleared.
 */
package com.mirovel.android.deniz.util.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

/**
 * DenizPagerFadeTab_ViewBinding
 */

public class DenizPagerFadeTab_ViewBinding implements Unbinder {
  private DenizPagerFadeTab target;

  public DenizPagerFadeTab_ViewBinding(DenizPagerFadeTab target, View source) {
    this.target = target;

    target.view_leftGradient = Utils.findRequiredView(source, R.id.layoutPagerTabFade_imageView_leftGradient, "field 'view_leftGradient'");
    target.view_rightGradient = Utils.findRequiredView(source, R.id.layoutPagerTabFade_imageView_rightGradient, "field 'view_rightGradient'");
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.layoutPagerTabFade_denizPagerTab, "field 'denizPagerTab'", DenizPagerTab.class);
  }

  @Override
  public void unbind() {
    DenizPagerFadeTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind fails the check above instead of
    // clearing the fields again.
    this.target = null;

    target.view_leftGradient = null;
    target.view_rightGradient = null;
    target.denizPagerTab = null;
  }
}
