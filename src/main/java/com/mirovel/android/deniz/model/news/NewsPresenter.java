/*
 * Builds the category rows by merging the user's saved order with the Twitter categories and the
 * store's news types, and writes the order and selection back to the session. start registers a
 * listener; each store change builds the items via background() and shows them inside runOnUi().
 * checkForUpdates compares the cached selection and order snapshot with the session and refreshes
 * the view when either differs. The cached copies are updated after every build or applied change,
 * so one change triggers one refresh.
 */
package com.mirovel.android.deniz.model.news;

import com.mirovel.android.core.configuration.model.NewsType;

import app.news.home.NewsAppSettings;
import app.news.home.TwitterSettings;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import common.mobile.android.core.data.news.store.NewsListener;
import common.mobile.android.core.data.news.store.NewsStore;
import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.service.PortfolioService;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter {

    protected interface Provider {
        NewsPresenter get();
    }

    public static NewsPresenter create(NewsView view) {
        NewsPresenterFactory.Builder builder = NewsPresenterFactory.builder();
        builder.appComponent(MirovelCore.getConfig());
        builder.module(new NewsModule(view));
        return builder.build().get();
    }

    private NewsStore store;
    private NewsAppSettings session;
    private TwitterNewsTypeList twitterTypes;
    private NewsSelection selectedNews;
    private NewsView view;
    /**
     * Copy of the saved order as of the last build or refresh, compared by hasChanged.
     */
    private List<String> snapshot;

    private NewsListener listener = new NewsListener() {
        @Override
        public void onChanged(List<NewsType> newsList) {
            background(() -> buildItems(newsList)).then(snapshot -> showOnUi(snapshot));
        }

        private void showOnUi(List<NewsItem> snapshot) {
            runOnUi(() -> showItems(snapshot));
        }

        private List<NewsItem> buildItems(List<NewsType> newsList) {
            return buildNewsItems(newsList);
        }

        private void showItems(List<NewsItem> items) {
            view.showItems(items);
        }
    };

    /**
     * The casts throw ClassCastException unless the supplied client is a TwitterSettings and the
     * service is a NewsAppSettings.
     */
    public NewsPresenter(
            NetworkClient networkClient,
            PortfolioService portfolioService,
            NewsStore newsStore,
            NewsView view
    ) {
        this.store = newsStore;
        this.twitterTypes = ((TwitterSettings) networkClient).getTweetCategories();
        this.session = (NewsAppSettings) portfolioService;
        this.view = view;
        this.selectedNews = session.getActiveNewsSet();
        this.snapshot = new ArrayList<>();
        this.snapshot.addAll(session.getUserNewsCategories().names);
    }

    /**
     * Example: no saved order, selection {A, B}, Twitter types [A, T], news types [N, B] gives the
     * order [A, B, T, N] and the rows A (Twitter, selected), B (news, selected), T and N
     * (unselected). A saved name that matches no type gives no row; a name that matches both kinds
     * gives two rows.
     */
    private List<NewsItem> buildNewsItems(List<NewsType> newsList) {
        List<NewsItem> items = new ArrayList<>();
        NewsSelection selection = session.getActiveNewsSet();
        NewsNameList nameList = session.getUserNewsCategories();
        // no saved order yet: start from the selected names
        if (nameList.isEmpty()) {
            nameList = new NewsNameList();
            nameList.names.addAll(selection.names);
        }
        // append categories missing from the saved order
        for (TwitterNewsType type : twitterTypes.getTypes()) {
            if (!nameList.names.contains(type.getName())) {
                nameList.names.add(type.name);
            }
        }
        for (NewsType type : newsList) {
            if (!nameList.names.contains(type.getDesc())) {
                nameList.names.add(type.getDesc());
            }
        }
        // Saves the merged order so new categories keep their place, then reloads the snapshot
        // from the session so checkForUpdates sees no change.
        session.setUserNewsCategories(nameList);
        snapshot.clear();
        snapshot.addAll(session.getUserNewsCategories().names);
        for (String name : nameList.names) {
            for (TwitterNewsType type : twitterTypes.getTypes()) {
                if (name.equals(type.name)) {
                    items.add(new NewsItem(NewsItem.Source.TWITTER, type, selection.contains(type.getName())));
                    break;
                }
            }
            for (NewsType type : newsList) {
                if (name.equals(type.getDesc())) {
                    items.add(new NewsItem(NewsItem.Source.NEWS, type, selection.contains(type.getDesc())));
                    break;
                }
            }
        }
        return items;
    }

    public void checkForUpdates() {
        background(() -> hasChanged()).then(hasChanged -> applyIfChanged(hasChanged));
    }

    /**
     * The order check is element by element. Example: snapshot [A, B] against saved [B, A] has
     * equal sizes, but index 0 differs, so the result is true.
     */
    private Boolean hasChanged() {
        boolean mayBeChanged = selectedNews.differsFrom(session.getActiveNewsSet());
        boolean orderChanged = snapshot.size() != session.getUserNewsCategories().names.size();
        if (!orderChanged) {
            for (int i = 0; i < snapshot.size(); i++) {
                if (!snapshot.get(i).equals(session.getUserNewsCategories().names.get(i))) {
                    orderChanged = true;
                    break;
                }
            }
        }
        return mayBeChanged || orderChanged;
    }

    /**
     * Updates the cached values before notifying, so the next check returns false until the
     * session changes again.
     */
    private void applyIfChanged(Boolean hasChanged) {
        if (hasChanged) {
            selectedNews = session.getActiveNewsSet();
            snapshot.clear();
            snapshot.addAll(session.getUserNewsCategories().names);
            runOnUi(() -> notifyView());
        }
    }

    private void notifyView() {
        view.refresh();
    }

    /**
     * Registers with the store, which hands over its news pages at once; called again, it builds
     * the items anew.
     */
    public void start() {
        store.stop();
        store.addListener(listener);
    }

    public void stop() {
        store.stop();
    }

    /**
     * The item order becomes the saved order; only selected keys go into the selection. Example:
     * [X selected, Y, Z selected] saves [X, Y, Z] and {X, Z}. The cached snapshot is left
     * untouched, so checkForUpdates afterwards reports these as a change.
     */
    public void saveSelection(List<NewsItem> items) {
        List<String> names = new ArrayList<>();
        for (NewsItem item : items) {
            names.add(item.getKey());
        }
        session.setActiveNewsSet(NewsSelection.fromItems(items));
        session.setUserNewsCategories(new NewsNameList(names));
    }
}
