package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioData;

/**
 * What the VIOP portfolio presenter reports.
 */
public interface ViopPortfolioListener extends PortfolioListener<ViopPortfolioData> {
}
