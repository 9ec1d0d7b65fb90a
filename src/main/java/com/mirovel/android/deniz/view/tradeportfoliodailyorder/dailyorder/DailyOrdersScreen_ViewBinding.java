/*
 * Binds DailyOrdersScreen's toolbar, pager tab and pager fields by id and wires the refresh button
 * to onClickRefresh. unbind nulls the fields and removes the click listener.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import app.view.pager.PageViewPager;

import denizbank.android.R;

public class DailyOrdersScreen_ViewBinding implements Unbinder {
  private DailyOrdersScreen target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View viewRefresh;

  public DailyOrdersScreen_ViewBinding(DailyOrdersScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
    target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
    view = Utils.findRequiredView(source, R.id.screenTradeDailyOrders_imageButton_refresh, "method 'onClickRefresh'");
    viewRefresh = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another, so a
    // quick double tap triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    DailyOrdersScreen target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.denizPagerTab = null;
    target.pageViewPager = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
