/*
 * Screen for the day's orders, with a titled toolbar, back navigation and two pager pages: one
 * holder for stock orders and one for VIOP orders, linked to a fading tab strip. The toolbar
 * refresh button and a screen result carrying EXTRAS_FORCE_REFRESH both refresh whichever page is
 * current.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;

import app.view.pager.BasePage;
import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

public class DailyOrdersScreen extends BaseTradeScreenView {

  @BindView(R.id.screenTradeDailyOrders_denizToolbar)  DenizToolbar denizToolbar;
  @BindView(R.id.screenTradeDailyOrders_denizPagerTab) DenizPagerFadeTab denizPagerTab;
  @BindView(R.id.screenTradeDailyOrders_pageViewPager) PageViewPager pageViewPager;

  public DailyOrdersScreen(ScreenProperties screenProperties, Bundle args) {
    super(screenProperties, args);

    // Binds the fields used on the next lines, so it must come first.
    setContentAndBind(R.layout.screen_trade_dailyorders);

    denizToolbar.setTitle("GÜNLÜK İŞLEMLER");
    denizToolbar.showBackNavigation();

    PagerItemsBuilder itemsBuilder = pageViewPager.builder();
    itemsBuilder.addPage("Hisse", StockDailyOrderHolder.class);
    itemsBuilder.addPage("VİOP", ViopDailyOrderHolder.class);
    itemsBuilder.commit();

    denizPagerTab.setUpWithViewPager(pageViewPager);
  }

  @OnClick(R.id.screenTradeDailyOrders_imageButton_refresh)
  protected void onClickRefresh() {
    BasePage currentPage = (BasePage) pageViewPager.getPage(pageViewPager.getCurrentItem());
    // If the current page is null or is not a daily-order holder, nothing is refreshed.
    if(currentPage != null && currentPage instanceof DailyOrderHolder) {
      ((DailyOrderHolder) currentPage).refresh();
    }
  }

  @Override
  public boolean isHomeScreen() {
    return false;
  }

  @Override
  public void onScreenResult(Bundle data) {
    super.onScreenResult(data);

    // A missing bundle, or a flag that is absent or false, leaves the list as it is.
    if(data != null && data.getBoolean("EXTRAS_FORCE_REFRESH", false)) {
      onClickRefresh();
    }
  }
}
