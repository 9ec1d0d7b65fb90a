package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioParser;

import mirovel.core.MirovelCore;

import java.util.Comparator;

/**
 * The stock portfolio of the signed-in user (trade request "StockPortfolio") and the columns of
 * its list (settings entry "STOCK_PORTFOLIO"). Positions can be ordered by volume, largest first,
 * as the portfolio chart shows them.
 */
public class StockPortfolioPresenter {

    private static final Comparator<PortfolioItem> BY_VOLUME = (first, second) -> Double.compare(second.getVolume(), first.getVolume());

    private final PortfolioLoader<PortfolioData> loader;
    private volatile OrderFormatter formatter = new OrderFormatter();

    protected StockPortfolioPresenter(StockPortfolioListener listener, boolean byVolume) {
        loader = new PortfolioLoader<>("StockPortfolio", TradeType.STOCK, MirovelCore.getQuoteService().getStockPortfolioAccounts(),
                "STOCK_PORTFOLIO", reader -> PortfolioParser.create(byVolume ? BY_VOLUME : null, formatter).parse(reader),
                listener);
    }

    /**
     * @param byVolume order the positions by volume, largest first
     */
    public static StockPortfolioPresenter create(StockPortfolioListener listener, boolean byVolume) {
        return new StockPortfolioPresenter(listener, byVolume);
    }

    public void setFormatter(OrderFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Remembers the column chosen for a position of the list.
     */
    public void setColumnKey(int position, String key) {
        loader.setColumnKey(position, key);
    }

    /**
     * Loads the portfolio; a refresh asks again even while a load runs.
     */
    public void loadPortfolio(boolean refresh) {
        if (refresh) {
            loader.cancel();
        }
        loader.load("");
    }

    /**
     * Loads the columns of the list.
     */
    public void loadSummary() {
        loader.loadColumns();
    }
}
