/*
 * Holds the stock screen's callback and supplies the presenter's per-account data streams, its
 * account configuration, its request and a fresh session object. buildStreams pairs every stock
 * portfolio account with the stock order account that has the same id and keys each stream by that
 * id. The presenter later uses that id as the tag in subscribe() and to group orders.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.modulestrade.model.common.session.SessionInfo;

import app.trade.client.core.market.data.stream.DataStream;
import app.trade.request.StockDailyOrderRequest;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.client.core.service.PortfolioService;

import java.util.HashMap;
import java.util.Map;

public class StockDailyOrderModule {
    private StockDailyOrderCallback callback;

    public StockDailyOrderModule(StockDailyOrderCallback callback, int screenId) {
        this.callback = callback;
    }

    /**
     * Returns an empty map when there are no portfolio accounts. When accounts share an id, only
     * the stream built last survives, because put replaces the earlier entry.
     */
    public Map<String, DataStream> buildStreams(PortfolioService portfolioService,
                                                ConfigurationContext context, ModuleArgs args) {
        Map<String, DataStream> streams = new HashMap<>();
        TradeAccounts tradeModelsConfig = context.getStockPortfolioAccounts();
        for (int i = 0; i < tradeModelsConfig.getAccounts().size(); i++) {

            // Looks the account up again by its own id in the same accounts list, so this finds
            // the account at index i or an earlier one with the same id.
            TradeAccount portfolioModel = context.getStockPortfolioAccounts().getAccounts().findById(tradeModelsConfig.getAccounts().get(i).getId());

            // The order account is matched on the portfolio account's id, so the two account
            // configurations must use the same ids.
            TradeAccount orderModel =
                    args.getTradeConfig().getStockOrderAccounts().getAccount(portfolioModel.getId());

            DataStream.Builder streamBuilder = DataStream.builder(portfolioService, portfolioModel.getStreamType());
            streamBuilder.setOrderDefaultColumns(orderModel.getDefaultColumns());
            streamBuilder.setOrderColumns(orderModel.getColumns());
            streamBuilder.setDefaultColumns(portfolioModel.getDefaultColumns());
            streamBuilder.setColumns(portfolioModel.getColumns());
            // For example, an account named Main has its columns stored under STOCK_DAILY-Main.
            streamBuilder.setStorageKey("STOCK_DAILY-" + portfolioModel.getName());

            DataStream stream = streamBuilder.build();
            // The key is the order account's id, the same id space that getTradeModelConfig
            // returns.
            streams.put(orderModel.getId(), stream);
        }

        return streams;
    }


    public TradeAccounts getTradeModelConfig(ModuleArgs args) {
        return args.getTradeConfig().getStockOrderAccounts();
    }

    public StockDailyOrderRequest getFeed() {
        return StockDailyOrderRequest.create();
    }

    public StockDailyOrderCallback getCallback() {
        return callback;
    }

    /**
     * Each call creates a new SessionInfo; the presenter keeps the one it received when it was
     * built.
     */
    public SessionInfo getOrderModel() {
        return SessionInfo.create();
    }
}
