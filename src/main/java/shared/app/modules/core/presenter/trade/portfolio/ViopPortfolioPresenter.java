package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioParser;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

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
                new PortfolioLoader.Reporter<ViopPortfolioData>() {
                    @Override
                    public void loading(LoadingEvent event) {
                        listener.onLoadingStateChanged(event);
                    }

                    @Override
                    public void loaded(AlarmFiredEvent event, ViopPortfolioData data) {
                        listener.onPortfolioLoaded(event, data);
                    }

                    @Override
                    public void refused(AlarmFiredEvent event, ViopPortfolioData data, String errorCode, String message) {
                        listener.onPortfolioError(event, data, errorCode, message);
                    }

                    @Override
                    public void failed(AlarmFiredEvent event) {
                        listener.onOrderError(event);
                    }

                    @Override
                    public void sessionExpired() {
                        listener.onSessionExpired();
                    }

                    @Override
                    public void sessionInvalid() {
                        listener.onSessionInvalid();
                    }

                    @Override
                    public void columns(ColumnConfig config) {
                        listener.onColumnConfigChanged(config);
                    }
                });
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
