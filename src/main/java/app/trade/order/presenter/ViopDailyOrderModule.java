/*
 * Holds the VIOP screen's callback and screen id and supplies the presenter's per-account data
 * streams, its account configuration, its request and a fresh session object. buildStreams pairs
 * every VIOP portfolio account with the VIOP order account that has the same id and keys each
 * stream by that id. That same id is what the presenter's subscribe() looks up and what its
 * grouped orders are keyed by.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.modulestrade.model.common.session.ViopSessionInfo;

import app.trade.client.core.market.data.stream.DataStream;
import app.trade.request.ViopDailyOrdersRequest;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.client.core.service.PortfolioService;

import java.util.HashMap;
import java.util.Map;

public class ViopDailyOrderModule {
    private ViopDailyOrderCallback callback;
    /**
     * Passed to the request in getFeed; the module uses it nowhere else.
     */
    private int screenId;

    public ViopDailyOrderModule(ViopDailyOrderCallback callback, int screenId) {
        this.callback = callback;
        this.screenId = screenId;
    }

    /**
     * Returns an empty map when there are no VIOP portfolio accounts. When accounts share an id,
     * the stream built last replaces the earlier ones.
     */
    public Map<String, DataStream> buildStreams(PortfolioService portfolioService,
                                                ConfigurationContext context, ModuleArgs args) {
        Map<String, DataStream> streams = new HashMap<>();
        TradeAccounts tradeModelsConfig = context.getViopPortfolioAccounts();
        for (int i = 0; i < tradeModelsConfig.getAccounts().size(); i++) {

            // Looks the account up again by its own id in the same list, so the result is the
            // account findById returns for that id.
            TradeAccount portfolioModel = context.getViopPortfolioAccounts().getAccounts().findById(tradeModelsConfig.getAccounts().get(i).getId());

            // Matched on the portfolio account's id, so the portfolio and order account
            // configurations must share ids.
            TradeAccount orderModel =
                    args.getTradeConfig().getViopOrderAccounts().getAccount(portfolioModel.getId());

            DataStream.Builder streamBuilder = DataStream.builder(portfolioService, portfolioModel.getStreamType());
            streamBuilder.setOrderDefaultColumns(orderModel.getDefaultColumns());
            streamBuilder.setOrderColumns(orderModel.getColumns());
            streamBuilder.setDefaultColumns(portfolioModel.getDefaultColumns());
            streamBuilder.setColumns(portfolioModel.getColumns());
            // For example, an account named Main stores its columns under VIOP_DAILY_ORDERS-Main.
            streamBuilder.setStorageKey("VIOP_DAILY_ORDERS-" + portfolioModel.getName());

            DataStream stream = streamBuilder.build();
            // Keyed by the order account's id, from the same getViopOrderAccounts collection that
            // getTradeModelConfig returns.
            streams.put(orderModel.getId(), stream);
        }

        return streams;
    }


    public TradeAccounts getTradeModelConfig(ModuleArgs args) {
        return args.getTradeConfig().getViopOrderAccounts();
    }

    public ViopDailyOrderCallback getCallback() {
        return callback;
    }

    /**
     * Creates a new ViopSessionInfo on every call; the presenter keeps the instance it was given
     * at construction.
     */
    public ViopSessionInfo getOrderModel() {
        return ViopSessionInfo.create();
    }

    /**
     * Creates a new request for the stored screen id each time it is called.
     */
    public ViopDailyOrdersRequest getFeed() {
        return ViopDailyOrdersRequest.create(screenId);
    }
}
