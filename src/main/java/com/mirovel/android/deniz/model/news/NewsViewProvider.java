package com.mirovel.android.deniz.model.news;

import h.a.a;

public final class NewsViewProvider implements a {

  /**
   * Called from NewsPresenterFactory.get() to take the view the module was built with.
   */
  public static NewsView provideView(NewsModule module) {
    NewsView view = module.getView();
    f.a.a.c(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
