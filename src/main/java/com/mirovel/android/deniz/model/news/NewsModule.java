/*
 * Supplies the view and a new NewsStore to the provider classes that build the presenter.
 */
package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.data.news.store.NewsStore;

public class NewsModule {

    private NewsView view;

    public NewsModule(NewsView view) {
        this.view = view;
    }

    public NewsView getView() {
        return view;
    }

    /**
     * Makes a fresh store on every call.
     */
    public NewsStore createStore() {
        return NewsStore.create(null);
    }
}
