/*
 * Answers membership by going through the portfolio service's watch lists and returning true at
 * the first one that contains the symbol. It returns false when no list does or when there are no
 * lists.
 */
package app.mobile.portal.core.modules.mypage;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.WatchList;

import app.trade.client.core.service.PortfolioService;

/**
 * Tells whether a symbol is on any of the user's My Page lists.
 */
public class MyPageDataSource {

    private final PortfolioService portfolioService;

    /**
     * Package-private; other packages get an instance through MyPageDataSourceFactory.
     */
    MyPageDataSource(PortfolioService portfolioService) {
        this.portfolioService = portfolioService;
    }

    public boolean isInMyPage(Symbol symbol) {
        for (WatchList watchList : portfolioService.getWatchListGroup().getWatchLists()) {
            if (watchList.contains(symbol)) {
                return true;
            }
        }
        return false;
    }
}
