/*
 * Gets the store from the module and refuses a null one.
 */
package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.data.news.store.NewsStore;


public final class NewsStoreProvider {

  public static NewsStore provideStore(NewsModule module) {
    NewsStore store = module.createStore();
    // Throws NullPointerException with this message when createStore returns null.
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
