/*
 * Static helpers that set app services on a NetworkRequest that has already been created, one
 * service for each pair of methods. The inject and set methods of the same service make the
 * identical setter call, so either name works, and BaseMembersInjector inherits them all
 * unchanged. Every service except the core configuration is passed as Object, with no type or null
 * check here; the argument goes to the request's setter as given.
 */
package app.core.base;

import app.core.request.NetworkRequest;
import app.core.settings.CoreConfiguration;

/**
 * Sets the app services on a request after it was created.
 */
public class BaseRequestInjector {

    /**
     * Protected so that BaseMembersInjector can extend the class; all members are static, so no
     * instance is needed.
     */
    protected BaseRequestInjector() {
    }

    /**
     * The only service passed with its own type rather than as Object.
     */
    public static void injectCoreConfiguration(NetworkRequest request, CoreConfiguration coreConfiguration) {
        request.setCoreConfiguration(coreConfiguration);
    }

    /**
     * Same call as injectCoreConfiguration; the two names are interchangeable.
     */
    public static void setCoreConfiguration(NetworkRequest request, CoreConfiguration coreConfiguration) {
        request.setCoreConfiguration(coreConfiguration);
    }

    /**
     * From here on each service has an inject and a set method, and the pair forwards to the same
     * setter on the request.
     */
    public static void injectAnalyticsTracker(NetworkRequest request, Object analyticsTracker) {
        request.setAnalyticsTracker(analyticsTracker);
    }

    public static void setAnalyticsTracker(NetworkRequest request, Object analyticsTracker) {
        request.setAnalyticsTracker(analyticsTracker);
    }

    public static void injectFeatureRegistry(NetworkRequest request, Object featureRegistry) {
        request.setFeatureRegistry(featureRegistry);
    }

    public static void setFeatureRegistry(NetworkRequest request, Object featureRegistry) {
        request.setFeatureRegistry(featureRegistry);
    }

    public static void injectLogger(NetworkRequest request, Object logger) {
        request.setLogger(logger);
    }

    public static void setLogger(NetworkRequest request, Object logger) {
        request.setLogger(logger);
    }

    /**
     * The network client is set like the other services; a null argument is passed through to the
     * request unchanged.
     */
    public static void injectNetworkClient(NetworkRequest request, Object networkClient) {
        request.setNetworkClient(networkClient);
    }

    public static void setNetworkClient(NetworkRequest request, Object networkClient) {
        request.setNetworkClient(networkClient);
    }

    public static void injectOrderService(NetworkRequest request, Object orderService) {
        request.setOrderService(orderService);
    }

    public static void setOrderService(NetworkRequest request, Object orderService) {
        request.setOrderService(orderService);
    }

    public static void injectPortfolioService(NetworkRequest request, Object portfolioService) {
        request.setPortfolioService(portfolioService);
    }

    public static void setPortfolioService(NetworkRequest request, Object portfolioService) {
        request.setPortfolioService(portfolioService);
    }

    public static void injectPreferenceStore(NetworkRequest request, Object preferenceStore) {
        request.setPreferenceStore(preferenceStore);
    }

    public static void setPreferenceStore(NetworkRequest request, Object preferenceStore) {
        request.setPreferenceStore(preferenceStore);
    }

    public static void injectQuoteService(NetworkRequest request, Object quoteService) {
        request.setQuoteService(quoteService);
    }

    public static void setQuoteService(NetworkRequest request, Object quoteService) {
        request.setQuoteService(quoteService);
    }

    public static void injectRepository(NetworkRequest request, Object repository) {
        request.setRepository(repository);
    }

    public static void setRepository(NetworkRequest request, Object repository) {
        request.setRepository(repository);
    }

    /**
     * Storage is set on the request the same way; a caller must keep the storage and setter types
     * in agreement, because this signature accepts any object.
     */
    public static void injectStorage(NetworkRequest request, Object storage) {
        request.setStorage(storage);
    }

    public static void setStorage(NetworkRequest request, Object storage) {
        request.setStorage(storage);
    }

    public static void injectTradeService(NetworkRequest request, Object tradeService) {
        request.setTradeService(tradeService);
    }

    /**
     * Last pair: the trade service goes to the request's setter as given.
     */
    public static void setTradeService(NetworkRequest request, Object tradeService) {
        request.setTradeService(tradeService);
    }
}
