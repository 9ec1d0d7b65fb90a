package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.data.news.store.NewsStore;

import h.a.a;

public final class NewsStoreProvider implements a {

  /**
   * Called from NewsPresenterFactory.get(), so each presenter gets its own createStore() result.
   */
  public static NewsStore provideStore(NewsModule module) {
    NewsStore store = module.createStore();
    f.a.a.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
