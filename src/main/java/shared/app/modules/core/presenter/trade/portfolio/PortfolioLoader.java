/*
 * Loads a portfolio by queuing the loader itself as a trade server request: load stores the
 * account and reports loading, and getRequestBody later builds the parameters from that stored
 * account. Each reply ends the loading state before the outcome is reported. A body that cannot be
 * parsed is turned into a FAIL_PARSE failure, an unauthorized failure into an expired session and
 * an empty reply into an unusable session. Columns travel on a separate path through a DataStream
 * built from the first account group. setColumnKey writes the user's column choice into the
 * portfolio settings.
 */
package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.core.data.parser.ResponseParseException;
import app.core.order.request.TradeServerRequest;
import app.trade.client.core.market.data.stream.DataStream;
import app.trade.client.core.service.PortfolioService;
import core.client.sdk.base.model.error.ErrorType;
import core.common.util.response.ResponseReader;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.Map;

/**
 * Loads a portfolio of one kind (stock or VIOP) from the trade server and the columns its list
 * shows. The columns come from the first configured portfolio account group; the user's choice
 * per column position is kept in the portfolio settings under the loader's storage key.
 */
class PortfolioLoader<D> extends TradeServerRequest {

    private final String requestType;
    private final TradeType tradeType;
    private final TradeAccounts accounts;
    private final String storageKey;
    private final Parser<D> parser;
    private final PortfolioListener<D> listener;
    /**
     * Empty means no account parameter is sent; the value set by the latest load is the one the
     * request body uses.
     */
    private volatile String account = "";

    PortfolioLoader(String requestType, TradeType tradeType, TradeAccounts accounts, String storageKey,
                    Parser<D> parser, PortfolioListener<D> listener) {
        this.requestType = requestType;
        this.tradeType = tradeType;
        this.accounts = accounts;
        this.storageKey = storageKey;
        this.parser = parser;
        this.listener = listener;
    }

    /**
     * Asks for the portfolio of the account (the session's account when empty).
     */
    void load(String account) {
        // Null becomes "" so PortfolioParams can test isEmpty on it.
        this.account = account == null ? "" : account;
        listener.onLoadingStateChanged(new LoadingEvent(true));
        // The same instance is queued on every load, so its account field is shared by all its
        // requests.
        getRequestQueue().execute(this);
    }

    /**
     * Loads the columns; the listener gets them on the main thread.
     */
    void loadColumns() {
        // With no account groups nothing is queued and the listener gets no columns.
        if (accounts.getAccounts().size() == 0) {
            return;
        }
        TradeAccount group = accounts.getAccounts().get(0);
        DataStream stream = DataStream.builder(portfolioService(), group.getStreamType()).setColumns(group.getColumns())
                .setDefaultColumns(group.getDefaultColumns()).setStorageKey(storageKey).build();
        // The stream hands its column config straight to the listener.
        stream.setListener(listener::onColumnConfigChanged);
        getRequestQueue().execute(stream);
    }

    void setColumnKey(int position, String key) {
        PortfolioService service = portfolioService();
        Map<Integer, String> choice = service.getSettings().getEntry(storageKey);
        // The choice is put into the map getEntry returns, then save is called on the same
        // service.
        choice.put(position, key);
        service.save();
    }

    @Override
    protected TradeRequestBody getRequestBody() {
        return new PortfolioParams(requestType, tradeType, account);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        D data;
        try {
            // Parsing comes before the status check so that a refusal still hands the parsed data
            // to onPortfolioError.
            data = parser.parse(ResponseReader.parse(body));
        } catch (ResponseParseException e) {
            // Goes through deliverFailure, keeping the reply's code and last-modified value, so
            // loading ends and onOrderError is called; the return skips the success path.
            deliverFailure(new RequestEvent(ErrorType.FAIL_PARSE, event.getCode(), "", "", event.getLastModified()), "");
            return;
        }
        listener.onLoadingStateChanged(new LoadingEvent(false));
        // The status is read from the raw body, apart from the parsed data.
        TradeResponse<Void> status = readStatus(body);
        if (status.isSuccess()) {
            listener.onPortfolioLoaded(event, data);
        } else {
            listener.onPortfolioError(event, data, status.getErrorCode(), status.getMessage());
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        listener.onLoadingStateChanged(new LoadingEvent(false));
        // Only NOT_AUTHORIZED means the session ended; every other error goes to onOrderError.
        if (event.getErrorType() == ErrorType.NOT_AUTHORIZED) {
            listener.onSessionExpired();
        } else {
            listener.onOrderError(event);
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        // The given event is passed on as the loading state, not a new one.
        listener.onLoadingStateChanged(event);
        listener.onSessionInvalid();
    }

    private PortfolioService portfolioService() {
        // portfolioService is inherited; when it is not a PortfolioService the settings from
        // MirovelCore are used.
        return portfolioService instanceof PortfolioService ? (PortfolioService) portfolioService : MirovelCore.getSettings();
    }

    interface Parser<D> {
        D parse(ResponseReader reader) throws ResponseParseException;
    }

    private static final class PortfolioParams extends RequestBuilder<PortfolioParams> {
        private final String requestType;
        private final TradeType tradeType;

        PortfolioParams(String requestType, TradeType tradeType, String account) {
            this.requestType = requestType;
            this.tradeType = tradeType;
            // An empty account adds no parameter at all.
            if (!account.isEmpty()) {
                param("account", account);
            }
        }

        @Override
        protected String getRequestType() {
            return requestType;
        }

        @Override
        public TradeType getTradeType() {
            return tradeType;
        }
    }
}
