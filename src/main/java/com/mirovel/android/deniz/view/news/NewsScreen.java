/*
 * Shows the selected news categories as pages of a pager, one page per category, with a tab strip
 * above it and an empty-state panel when none is selected. The constructor binds the layout,
 * builds the theme-resolved empty icon, wires the tab strip to the pager and starts a presenter.
 * The presenter reports categories back through the NewsView callback, whose showItems rebuilds
 * the whole page set on each call. Resuming the screen asks the presenter for updates, and the
 * extra tab opens the category editor.
 */
package com.mirovel.android.deniz.view.news;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.model.news.NewsItem;
import com.mirovel.android.deniz.model.news.NewsPresenter;
import com.mirovel.android.deniz.model.news.NewsView;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.error.ErrorScreen2;
import com.mirovel.android.deniz.view.twitter.TwitterTimelineHolder;

import cv.StateLayout;
import app.view.pager.PageViewPager;
import app.view.pager.PageArgsBuilder;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class NewsScreen extends BaseScreenView {

    /**
     * Resolves the empty-state icon from the current theme. It is built in the constructor before
     * the presenter starts, so the empty branch of showItems can use it.
     */
    private ThemeAttributeResolver stateFactory;

    @BindView(R.id.screenNews_pageViewPager)
    PageViewPager pageViewPager;

    @BindView(R.id.screenNews_denizPagerTab)
    DenizPagerFadeTab denizPagerTab;

    @BindView(R.id.screenNews_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenNews_stateLayout)
    StateLayout stateLayout;

    private NewsPresenter newsPresenter;

    private NewsView newsListener = new NewsView() {
        @Override
        public void showItems(List<NewsItem> items) {
            List<NewsItem> selected = new ArrayList<>();
            for (NewsItem item : items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }

            final PagerItemsBuilder builder = pageViewPager.builder();
            // Clearing first makes every call replace the previous page set instead of appending
            // to it.
            builder.clear();

            if (selected.isEmpty()) {
                // The empty set is still committed, so pages left from an earlier call are removed
                // before the empty panel shows.
                builder.commit();

                StateLayout.StateBuilder layoutBuilder = stateLayout.showEmpty();
                layoutBuilder.setTitle("Haber kategorisi bulunmuyor");
                layoutBuilder.setMessage("Takip etmek istediğiniz kategorileri eklemek için Haber Ekleyin butonuna tıklayın.");
                layoutBuilder.setIcon(stateFactory.resolveAttribute(R.attr.DrawablePageEmpty));

                denizPagerTab.setTitlesVisible(true);
                denizPagerTab.setUpWithViewPager(pageViewPager);
                return;
            }

            for (NewsItem news : selected) {
                // The source picks the page type: Twitter items get a timeline page and news items
                // a list page, and each is passed its type under its own argument key. Any other
                // source gets an error page. Two selected items, one TWITTER then one NEWS, give
                // two pages in that order, each identified by the item's key.
                if (news.getSource() == NewsItem.Source.TWITTER) {
                    builder.addPageWithArgs(news.getKey(),
                            TwitterTimelineHolder.class,
                            PageArgsBuilder.create()
                                    .withExtraParcelable("EXTRAS_TWITTER_NEWS_TYPE", ParcelHelper.wrap(news.getTwitterType()))
                                    .toBundle());
                } else if (news.getSource() == NewsItem.Source.NEWS) {
                    builder.addPageWithArgs(news.getKey(),
                            NewsListHolder.class,
                            PageArgsBuilder.create()
                                    .withExtraParcelable("NewsListHolder_EXTRAS_NEWS_TYPE", ParcelHelper.wrap(news.getNewsType()))
                                    .toBundle());
                } else {
                    builder.addPage(news.getKey(), ErrorScreen2.class);
                }
            }

            builder.commit();

            // The tab strip is attached only after commit so it reads the finished page list.
            // Titles are hidden in this branch and shown in the empty one.
            denizPagerTab.setUpWithViewPager(pageViewPager);
            denizPagerTab.setTitlesVisible(false);
            stateLayout.showContent();
        }

        @Override
        public void refresh() {
            newsPresenter.start();
        }
    };

    public NewsScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        // This must run before any bound field is used; until then the pager, tab strip, toolbar
        // and state layout are null.
        setContentAndBind(R.layout.screen_news);

        denizToolbar.showSearch();

        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
        stateFactory = builder.build(getActivity());

        denizPagerTab.setTitlesVisible(true);
        pageViewPager.bindLifecycle(this);

        denizPagerTab.setUpWithViewPager(pageViewPager);

        denizPagerTab.addExtraTab(R.attr.iconActionEdit, "Haber Ekleyin", this::openNewsCategoryEditor);

        newsPresenter = NewsPresenter.create(newsListener);
        newsPresenter.start();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();

        // Runs on every resume, so changes made in the category editor can reach the pager when
        // the user returns.
        newsPresenter.checkForUpdates();
    }

    private void openNewsCategoryEditor(View view) {
        history()
                .goTo(NewsCategoryEditScreen.class)
                .commit();
    }
}
