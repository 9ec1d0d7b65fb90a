package core.sdk.shared.base.store;

import com.mirovel.android.core.configuration.trademodel.AccountResponse;
import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;

import app.core.common.data.Storage;
import app.mobile.trade.core.service.ConfigurationContext;
import fcm.token.PushTokenRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shared.app.android.core.log.Logger;

/**
 * The order side of the core: what the login steps store and what order forms read, kept in the
 * trade session of its ConfigurationContext.
 */
public class ModuleArgs {

    private final ConfigurationContext configurationContext;
    private final Storage storage;
    private final Logger logger;
    private final int orderPadMaxCount;
    private final Map<String, String> stockElements = new ConcurrentHashMap<>();
    private final Map<String, String> viopElements = new ConcurrentHashMap<>();

    public ModuleArgs(ConfigurationContext configurationContext, Storage storage, Logger logger, int orderPadMaxCount) {
        this.configurationContext = configurationContext;
        this.storage = storage;
        this.logger = logger;
        this.orderPadMaxCount = orderPadMaxCount;
    }

    public int getOrderPadMaxCount() {
        return orderPadMaxCount;
    }

    public TradeModel getTradeModel() {
        return configurationContext.getTradeModel();
    }

    public void setTradeModel(TradeModel tradeModel) {
        configurationContext.setTradeModel(tradeModel);
    }

    public void storeConfig(TradeModel tradeModel) {
        setTradeModel(tradeModel);
    }

    public void storeSession(TradeModelResult login) {
        configurationContext.setSession(login);
    }

    public void setAccountResponse(AccountResponse accounts) {
        configurationContext.setAccountResponse(accounts);
    }

    /**
     * The VIOP order features of the session's trader.
     */
    public TradeModelSettings getSettings() {
        return getTradeModel().getViopFeature();
    }

    /**
     * The signed-in session, or null while no one is signed in.
     */
    public ConfigurationContext.Session getAccount() {
        return configurationContext.getSignedInSession();
    }

    /**
     * The id (session cookie) of the signed-in trade session, or null while no one is signed in.
     */
    public String getSessionId() {
        ConfigurationContext.Session session = getAccount();
        return session == null ? null : session.getUser().getString("cookie");
    }

    /**
     * Registers the device's push token with the alarm service for the signed-in session.
     */
    public void registerPushToken(String token) {
        PushTokenRequest.create(getSessionId(), token).send();
    }

    public ConfigurationContext.Session getOptions() {
        return getAccount();
    }

    public TradeConfiguration getTradeConfiguration() {
        return configurationContext.getTradeConfiguration();
    }

    public TradeConfiguration getTradeConfig() {
        return getTradeConfiguration();
    }

    /**
     * The defaults chosen in the trade settings for the stock order form, by element name.
     */
    public Map<String, String> getStockElements() {
        return stockElements;
    }

    public Map<String, String> getViopElements() {
        return viopElements;
    }
}
