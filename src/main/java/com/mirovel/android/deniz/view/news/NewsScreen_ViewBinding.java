/*
 * Connects the four view fields of a news screen to views in its inflated layout and clears them
 * again. The constructor looks each view up by id and fails if one is missing or of the wrong
 * type. unbind nulls the fields and may be called only once.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;
import app.view.pager.PageViewPager;

import denizbank.android.R;

public class NewsScreen_ViewBinding implements Unbinder {
  private NewsScreen target;

  public NewsScreen_ViewBinding(NewsScreen target, View source) {
    this.target = target;

    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenNews_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenNews_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenNews_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
    target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenNews_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
  }

  @Override
  public void unbind() {
    NewsScreen target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.stateLayout = null;
    target.denizPagerTab = null;
    target.pageViewPager = null;
  }
}
