package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioParser;

import mirovel.core.MirovelCore;

/**
 * The VIOP portfolio of the signed-in user (trade request "ViopPortfolio") and the columns of its
 * list (settings entry "VIOP_PORTFOLIO").
 */
public class ViopPortfolioPresenter {

    private final PortfolioLoader<ViopPortfolioData> loader;
    private volatile OrderFormatter formatter = new OrderFormatter();

    protected ViopPortfolioPresenter(ViopPortfolioListener listener) {
        loader = new PortfolioLoader<>("ViopPortfolio", TradeType.VIOP, MirovelCore.getQuoteService().getViopPortfolioAccounts(),
                "VIOP_PORTFOLIO", reader -> ViopPortfolioParser.create(null, formatter).parse(reader),
                listener);
    }

    public static ViopPortfolioPresenter create(ViopPortfolioListener listener) {
        return new ViopPortfolioPresenter(listener);
    }

    public void setFormatter(OrderFormatter formatter) {
        this.formatter = formatter;
    }

    public void setColumnKey(int position, String key) {
        loader.setColumnKey(position, key);
    }

    /**
     * Loads the portfolio of the account, or of the session's VIOP account when empty.
     */
    public void loadPortfolio(String account) {
        loader.load(account);
    }

    public void loadSummary() {
        loader.loadColumns();
    }
}
