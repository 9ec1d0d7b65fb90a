package app.mobile.portal.core.modules.mypage;

import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.service.PortfolioService;

/**
 * Makes the My Page data source of the app's services.
 */
public final class MyPageDataSourceFactory {

    private MyPageDataSourceFactory() {
    }

    /**
     * The lists live in the portfolio service; the network client adds nothing to them.
     */
    public static MyPageDataSource create(NetworkClient networkClient, PortfolioService portfolioService) {
        return new MyPageDataSource(portfolioService);
    }
}
