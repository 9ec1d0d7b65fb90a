/*
 * Hosts one news list page. initialize binds the layout, creates the adapter and sets up a list
 * presenter's request from the extras: either for a news type (15 items, its source and an
 * optional category) or for a symbol (count and sources from the symbol's news property).
 * onDisplay shows the loading state and starts a load. Presenter callbacks hand results to the
 * adapter and stop the refresh indicator, and errors also clear the adapter's loading state and
 * raise an alert. List taps either request older news through the presenter or open
 * NewsDetailScreen with the tapped item.
 */
package com.mirovel.android.deniz.view.news;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import shared.app.android.core.log.Logger;
import sdk.client.shared.core.modules.news.presenter.NewsListCallback;
import sdk.client.shared.core.modules.news.presenter.NewsListPresenter;
import sdk.client.shared.core.modules.news.model.NewsRequest;

import java.util.List;

import org.parceler.Parcels;

public class NewsListHolder extends FragmentLifecycleHost {

    @BindView(R.id.holderNewsList_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderNewsList_refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.holderNewsList_recyclerView)
    RecyclerView recyclerView;

    private NewsListAdapter newsAdapter;

    private NewsListPresenter newsPresenter;

    /**
     * onPreviousClick switches the previous row to its spinner before loadMore, and the row keeps
     * showing progress until onSuccess or onError resets it.
     */
    private NewsListAdapter.NewsListAdapterListener adapterListener = new NewsListAdapter.NewsListAdapterListener() {

        @Override
        public void onPreviousClick() {
            newsAdapter.setLoading(true);
            newsPresenter.loadMore();
        }

        // The context must implement HistoryManagerProvider or the cast throws. The item is
        // wrapped under the same key that NewsDetailScreen reads from its bundle.
        @Override
        public void onNewsClick(News3Entity item) {

            ((HistoryManagerProvider) getContext())
                    .getHistoryManager()
                    .get()
                    .goTo(NewsDetailScreen.class)
                    .withExtraParcelable("NEWS_LIST_SCREEN_EXTRAS_NEWS", Parcels.wrap(item))
                    .commit();
        }
    };

    private NewsListCallback presenterListener = new NewsListCallback() {

        // Left empty because the loading state comes from onDisplay, and the previous-row spinner
        // comes from adapterListener.
        @Override
        public void onLoading(LoadingEvent event, NewsRequest request) {

        }

        @Override
        public void onSuccess(RequestEvent event, NewsRequest request, List<News3Entity> list, boolean hasMore) {
            // The returned list replaces all rows, and hasMore together with previousEnabled
            // decides whether the previous row is added.
            stateLayout.showContent();
            newsAdapter.setItems(list, hasMore);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(RequestEvent event, NewsRequest request) {
            stateLayout.showContent();
            refreshLayout.setRefreshing(false);
            // Clears the previous-row spinner so the row can be tapped again after a failed
            // loadMore.
            newsAdapter.setLoading(false);
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getMessage());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }
    };

    private void reloadNews() {
        // Reached only from the pull-to-refresh listener set up in initialize.
        newsPresenter.reload();
    }

    @Override
    public void initialize(Context context, Bundle extras) {

        super.initialize(context, extras);

        setContentView(R.layout.holder_news_list);

        // Binding needs the view inflated by setContentView, so these two calls must stay in this
        // order.
        ButterKnife.bind(this, getView());

        Logger.debug("NewsListHolder", "onPageCreate");

        if (extras != null) {

            newsAdapter = new NewsListAdapter(getContext());
            newsAdapter.setListener(adapterListener);

            if (extras.containsKey("NewsListHolder_EXTRAS_NEWS_TYPE")) {
                NewsType newsType = (NewsType) Parcels.unwrap(extras.getParcelable("NewsListHolder_EXTRAS_NEWS_TYPE"));

                newsPresenter = NewsListPresenter.create(getLifecycleOwner(), presenterListener);
                // A news-type page asks for 15 items per request from the type's source.
                newsPresenter.getRequest().setCount(15).setSources(newsType.getSource());

                // The category filter is added only when the type has a non-empty category.
                if (!StringUtils.isNullOrEmpty(newsType.getCategory())) {
                    newsPresenter.getRequest().setCategories(newsType.getCategory());
                }
            } else if (extras.containsKey("NewsListHolder_EXTRAS_SYMBOL")) {
                Symbol symbol = (Symbol) Parcels.unwrap(extras.getParcelable("NewsListHolder_EXTRAS_SYMBOL"));
                Group.NewsProperty newsProperty = (Group.NewsProperty) Parcels.unwrap(extras.getParcelable("NewsListHolder_EXTRAS_SYMBOL_NEWS_PROPERTY"));

                newsPresenter = NewsListPresenter.create(getLifecycleOwner(), presenterListener);
                // The symbol filter uses the underlying security when it is non-empty, otherwise
                // the symbol code; the count and sources come from the news property extra.
                newsPresenter.getRequest()
                        .setCount(newsProperty.getCount())
                        .setSources(newsProperty.getSources())
                        .setSymbols(StringUtils.isNotEmpty(symbol.getUnderlyingSecurity()) ? symbol.getUnderlyingSecurity() : symbol.getCode());

                // symbol news is a fixed list: no "previous" row and no pull-to-refresh
                newsAdapter.setPreviousEnabled(false);
                refreshLayout.setEnabled(false);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(newsAdapter);
            // Pull-to-refresh reloads through the presenter, and both onSuccess and onError stop
            // the indicator again.
            refreshLayout.setOnRefreshListener(() -> {
                reloadNews();
            });
        }
    }

    @Override
    public void onResume() {
        Logger.debug("NewsListHolder", "onPageResume");
    }

    @Override
    public void onPause() {
        Logger.debug("NewsListHolder", "onPagePause");
    }

    @Override
    public void onDisplay() {
        Logger.debug("NewsListHolder", "onPageDisplay");
        // Runs on every display, not only the first, so each display shows the loading state and
        // loads again.
        stateLayout.showLoading();
        newsPresenter.load();
    }
}
