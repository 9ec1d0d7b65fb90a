/*
 * Loads and saves the single TradeOptions object under one storage key. getTradeOptions creates
 * and stores defaults on first use, so callers always get an object. persistTradeOptions writes
 * back whatever getTradeOptions returns.
 */
package app.news.home;

import shared.app.android.core.log.Logger;
import app.core.common.data.Storage;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

public class TradeOptionsSettings extends ModuleArgs {

    /**
     * Kept from the constructor argument for the load and save calls below.
     */
    private Storage storage;

    public TradeOptionsSettings(
            ConfigurationContext configurationContext,
            Storage storage,
            Logger logger,
            int orderPadMaxCount) {

        super(configurationContext, storage, logger, orderPadMaxCount);

        this.storage = storage;
    }

    private void saveTradeOptions(TradeOptions tradeOptions) {
        storage.putObject(
                TradeOptions.class,
                "PDATA_DENIZ_TRADE_OPTIONS",
                tradeOptions);
    }

    public TradeOptions getTradeOptions() {

        TradeOptions tradeOptions = storage.getOrDefault(
                TradeOptions.class,
                "PDATA_DENIZ_TRADE_OPTIONS",
                null);

        // Saving the defaults here means later reads find the stored object instead of building a
        // new one each time.
        if (tradeOptions == null) {
            tradeOptions = new TradeOptions();
            saveTradeOptions(tradeOptions);
        }

        return tradeOptions;
    }

    public void persistTradeOptions() {
        storage.putObject(
                TradeOptions.class,
                "PDATA_DENIZ_TRADE_OPTIONS",
                getTradeOptions());
    }
}
