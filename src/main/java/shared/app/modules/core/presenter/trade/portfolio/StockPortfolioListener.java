package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioData;

/**
 * What the stock portfolio presenter reports.
 */
public interface StockPortfolioListener extends PortfolioListener<PortfolioData> {
}
