/*
 * Screen driven by NewsPresenter: refresh after outside changes, showItems with newly built rows.
 */
package com.mirovel.android.deniz.model.news;

import java.util.List;

public interface NewsView {

    void refresh();

    void showItems(List<NewsItem> items);
}
