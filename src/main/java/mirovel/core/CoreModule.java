/*
 * Builds the app's core services once, in dependency order, in its constructor and exposes each
 * through a getter. The preference store is made first and doubles as storage; that one store goes
 * to the alarm service, network client, portfolio service and order service, and the configuration
 * context feeds the trade service and order service. The feature registry alone is built lazily,
 * on first request, from whatever networkClient is then set.
 */
package mirovel.core;

import android.content.Context;

import app.android.core.sdk.service.AlarmService;
import app.core.common.data.Storage;
import app.core.config.PreferenceStore;
import app.core.request.RequestQueue;
import app.core.settings.CoreConfiguration;
import app.mobile.portal.core.data.NetworkClient;
import app.mobile.sdk.core.service.FeatureRegistry;
import app.mobile.trade.core.service.ConfigurationContext;
import app.trade.client.core.service.PortfolioService;
import core.sdk.shared.base.store.ModuleArgs;

import shared.app.android.core.log.Logger;

/**
 * The app's core services, made once and handed to every component through the Provide*Factory
 * classes. Storage and the preference store are one store, so a value written under one name is
 * read under the other. A subclass may replace networkClient, portfolioService and orderService
 * in its constructor.
 */
public class CoreModule {

    /**
     * Name of the preference store that backs both storage and preferences.
     */
    static final String STORAGE = "core_storage";

    protected final Context context;
    protected final CoreConfiguration coreConfiguration;
    protected final PreferenceStore preferenceStore;
    protected final Storage storage;
    protected final Logger logger;
    protected final AlarmService repository;
    protected final ConfigurationContext quoteService;
    protected final AnalyticsTracker analyticsTracker;
    protected final TradeService tradeService;
    protected final RequestQueue requestQueue;
    /**
     * These three fields are not final so a subclass constructor can replace them after super
     * returns; the objects built here keep references to the ones made here.
     */
    protected NetworkClient networkClient;
    protected PortfolioService portfolioService;
    protected ModuleArgs orderService;
    private FeatureRegistry featureRegistry;

    public CoreModule(Context context, CoreConfiguration coreConfiguration) {
        this.context = context;
        this.coreConfiguration = coreConfiguration;
        preferenceStore = new PreferenceStore(context, STORAGE);
        // The same object as preferenceStore, so getStorage and getPreferenceStore return one
        // store.
        storage = preferenceStore;
        logger = Logger.getInstance();
        repository = new AlarmService(coreConfiguration, storage);
        quoteService = new ConfigurationContext(coreConfiguration);
        analyticsTracker = new AnalyticsTracker();
        tradeService = new TradeService(quoteService);
        requestQueue = RequestQueue.getInstance();
        // Built after storage and logger, which it takes with the configured screen width and
        // height.
        networkClient = new NetworkClient(storage, logger,
                coreConfiguration.getScreenWidth(), coreConfiguration.getScreenHeight());
        // Takes the repository, storage, network client and logger made above, so it must stay
        // after them.
        portfolioService = new PortfolioService(repository, context, storage, networkClient, logger);
        // The order service also takes the configuration's order pad maximum count.
        orderService = new ModuleArgs(quoteService, storage, logger, coreConfiguration.getOrderPadMaxCount());
    }

    public Context getContext() {
        return context;
    }

    public CoreConfiguration getCoreConfiguration() {
        return coreConfiguration;
    }

    public Storage getStorage() {
        return storage;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public Logger getLogger() {
        return logger;
    }

    public AlarmService getRepository() {
        return repository;
    }

    public ConfigurationContext getQuoteService() {
        return quoteService;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public TradeService getTradeService() {
        return tradeService;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public PortfolioService getPortfolioService() {
        return portfolioService;
    }

    public ModuleArgs getOrderService() {
        return orderService;
    }

    /**
     * Made on first use, so it reads the network client the constructors left in place.
     */
    public synchronized FeatureRegistry getFeatureRegistry() {
        // Synchronized, so concurrent first calls build a single registry.
        if (featureRegistry == null) {
            featureRegistry = new FeatureRegistry(networkClient);
        }
        return featureRegistry;
    }
}
