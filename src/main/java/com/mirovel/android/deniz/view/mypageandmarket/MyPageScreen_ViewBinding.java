/*
 * Looks up the my-page screen's toolbar, pager tab, view pager and StateLayout in the inflated
 * source view and assigns them to the screen's fields. No listeners are bound here, so unbind only
 * nulls these four fields. It may run only once, because the second call finds target null and
 * throws.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;
import app.view.pager.PageViewPager;

import denizbank.android.R;

public class MyPageScreen_ViewBinding implements Unbinder {
  private MyPageScreen target;

  public MyPageScreen_ViewBinding(MyPageScreen target, View source) {
    this.target = target;

    // Each lookup throws at bind time if no view with that id exists or if the view has another
    // type.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenMyPage_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenMyPage_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
    target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenMyPage_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenMyPage_stateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    MyPageScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.denizPagerTab = null;
    target.pageViewPager = null;
    target.stateLayout = null;
  }
}
