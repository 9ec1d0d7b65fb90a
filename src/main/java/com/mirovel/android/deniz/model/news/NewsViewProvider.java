package com.mirovel.android.deniz.model.news;


public final class NewsViewProvider {

  /**
   * Returns the module's view, throwing NullPointerException if it is null.
   */
  public static NewsView provideView(NewsModule module) {
    NewsView view = module.getView();
    dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
