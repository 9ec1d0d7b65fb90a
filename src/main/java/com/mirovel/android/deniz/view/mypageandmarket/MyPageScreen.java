/*
 * Shows one pager page per list name. Each page is a MyPageHolder that receives the name as an
 * argument, and an extra tab opens MyPageListEditScreen. The AccountPresenter reports through
 * pageListener. onListsLoaded builds the pages or an empty state. onResult records a selected
 * index, clears the pager and asks for the lists again. The constructor starts the first load and
 * shows a loading state, and every resume calls presenter.load.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import cv.StateLayout;
import app.view.pager.PageArgsBuilder;
import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

import shared.app.android.core.log.Logger;
import app.trade.account.presenter.AccountPresenter;
import app.trade.account.presenter.ResultListener;

import java.util.List;

public class MyPageScreen extends BaseScreenView {

  @BindView(R.id.screenMyPage_denizToolbar)
  DenizToolbar denizToolbar;

  @BindView(R.id.screenMyPage_denizPagerTab)
  DenizPagerFadeTab denizPagerTab;

  @BindView(R.id.screenMyPage_pageViewPager)
  PageViewPager pageViewPager;

  @BindView(R.id.screenMyPage_stateLayout)
  StateLayout stateLayout;

  /**
   * -1 means no page has been chosen; onListsLoaded jumps to a page only after onResult has stored
   * a value above it.
   */
  private int selectedIndex = -1;
  private AccountPresenter presenter;
  private ThemeAttributeResolver emptyStateProvider;

  private ResultListener pageListener = new ResultListener() {

    @Override
    public void onResult(int selectedIndex) {
      Logger.debug("MyPageScreen", "onListChanged");
      MyPageScreen.this.selectedIndex = selectedIndex;
      // Clearing and committing empties the pager before the reload, so pages for lists that no
      // longer exist do not remain.
      PagerItemsBuilder builder = pageViewPager.builder();
      builder.clear();
      builder.commit();
      presenter.loadLists();
    }

    @Override
    public void onListsLoaded(List<String> items) {
      if (items.size() > 0) {
        PagerItemsBuilder builder = pageViewPager.builder();
        for (int i = 0; i < items.size(); i++) {
          // The list name serves as both the page title and the MYPAGEHOLDER_EXTRAS_MY_PAGE_NAME
          // extra for that page's holder.
          builder.addPageWithArgs(items.get(i), MyPageHolder.class,
              PageArgsBuilder.create()
                  .withExtraString("MYPAGEHOLDER_EXTRAS_MY_PAGE_NAME", items.get(i))
                  .toBundle());
        }

        builder.commit();
        denizPagerTab.setTitlesVisible(false);
        denizPagerTab.setUpWithViewPager(pageViewPager);
        stateLayout.showContent();
        // The stored index is applied after commit, so the pages already exist. An index beyond
        // the new page count is passed on unchanged.
        if (selectedIndex > -1) {
          pageViewPager.setCurrentItem(selectedIndex);
        }
      } else {
        // Titles are shown when there are no pages, as in the constructor, and hidden once list
        // pages exist.
        denizPagerTab.setTitlesVisible(true);
        // Attaching the tab again keeps it in step with the pager even when no pages were added.
        denizPagerTab.setUpWithViewPager(pageViewPager);
        StateLayout.StateBuilder stateBuilder = stateLayout.showEmpty();
        stateBuilder.setTitle("Listeniz bulunmuyor");
        stateBuilder.setMessage("Takip etmek istediğiniz sembolleri eklemek için Liste Ekleyin butonuna tıklayın.");
        stateBuilder.setIcon(emptyStateProvider.resolveAttribute(R.attr.DrawablePageEmpty));
      }
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onLoadFailed() {

    }
  };

  public MyPageScreen(ScreenProperties screenProperties, Bundle extras) {
    super(screenProperties, extras);
    setContentAndBind(R.layout.screen_my_page);
    denizToolbar.showSearch();

    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
    emptyStateProvider = builder.build(getActivity());

    pageViewPager.bindLifecycle(this);
    denizPagerTab.setUpWithViewPager(pageViewPager);
    // The extra tab's click goes to onAddListClick, whatever list pages exist.
    denizPagerTab.addExtraTab(R.attr.iconActionEdit,
        "Liste Ekleyin",
        this::onAddListClick);
    denizPagerTab.setTitlesVisible(true);

    presenter = AccountPresenter.create(pageListener);
    presenter.loadLists();
    // The loading state is shown after the load has been started; onListsLoaded later replaces it
    // with content or the empty state.
    stateLayout.showLoading();
  }

  private void onAddListClick(View view) {
    history().goTo(MyPageListEditScreen.class).commit();
  }

  @Override public void onScreenResume() {
    super.onScreenResume();
    presenter.load();
  }
}
