package mirovel.core;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import app.mobile.trade.core.service.ConfigurationContext;

/**
 * Where trade calls go: the address of the trader the session signs in to.
 */
public class TradeService {

    private final ConfigurationContext quoteService;

    public TradeService(ConfigurationContext quoteService) {
        this.quoteService = quoteService;
    }

    public String getAddress() {
        TradeModel tradeModel = quoteService.getTradeModel();
        if (TradeModel.isEmpty(tradeModel)) {
            throw new IllegalStateException("No trader is configured");
        }
        return tradeModel.getBaseUrl();
    }
}
