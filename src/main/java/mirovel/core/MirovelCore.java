/*
 * Holds the installed CoreModule, its application context and a RequestModule in static fields and
 * serves them under many accessor names. init must run before any accessor, since each goes
 * through module(), which throws IllegalStateException until then. Many names are aliases of one
 * accessor: getStorage, getPreferences, getLocalPreferences, getDataSource and cache all return
 * the same PreferenceStore.
 */
package mirovel.core;

import android.content.Context;

import app.core.config.PreferenceStore;
import app.core.sdk.lib.common.network.RequestModule;
import app.core.settings.CoreConfiguration;
import app.mobile.portal.core.data.NetworkClient;
import app.mobile.trade.core.service.ConfigurationContext;
import app.trade.client.core.service.PortfolioService;
import core.sdk.shared.base.store.ModuleArgs;
import market.sdk.android.core.modules.page.symbols.MyPageLists;
import platform.core.android.base.service.http.HttpClient;

/**
 * The app's one entry to its core services. The application installs its CoreModule with
 * {@link #init}; each service answers under the names its callers use, and names that read the
 * same thing give the same object.
 */
public final class MirovelCore {

    private static Context context;
    private static CoreModule module;
    private static RequestModule requestModule;

    private MirovelCore() {
    }

    public static synchronized void init(Context applicationContext, CoreModule coreModule) {
        context = applicationContext;
        module = coreModule;
        // Each init makes a new RequestModule on the module's request queue with a new HttpClient.
        requestModule = new RequestModule(coreModule.getRequestQueue(), new HttpClient());
        // Registers MyPageLists.write as the watch list listener, the only path by which the My
        // Page lists reach storage.
        coreModule.getPortfolioService().addWatchListListener(MyPageLists::write);
    }

    private static synchronized CoreModule module() {
        // Any accessor called before init fails here instead of returning null.
        if (module == null) {
            throw new IllegalStateException("MirovelCore.init has not been called");
        }
        return module;
    }

    public static Context getContext() {
        // Called only for the init check; the stored context is returned.
        module();
        return context;
    }

    public static CoreModule getConfig() {
        return module();
    }

    public static CoreModule appComponent() {
        return module();
    }

    public static synchronized RequestModule getSettingsStore() {
        // Called only for the init check, so getSettingsStore and requestModule fail before init
        // like the other accessors.
        module();
        return requestModule;
    }

    public static RequestModule requestModule() {
        return getSettingsStore();
    }

    public static CoreConfiguration configuration() {
        return module().getCoreConfiguration();
    }

    /**
     * getNetworkManager, getInstance, getAccountService and settings all return this same network
     * client.
     */
    public static NetworkClient getNetworkManager() {
        return module().getNetworkClient();
    }

    public static NetworkClient getInstance() {
        return getNetworkManager();
    }

    public static NetworkClient getAccountService() {
        return getNetworkManager();
    }

    public static NetworkClient settings() {
        return getNetworkManager();
    }

    /**
     * getSettings and getRepository both return the portfolio service, which holds the watch lists
     * MyPageLists reads and writes.
     */
    public static PortfolioService getSettings() {
        return module().getPortfolioService();
    }

    /**
     * The repository of the user's watch lists.
     */
    public static PortfolioService getRepository() {
        return getSettings();
    }

    public static ModuleArgs getOrderService() {
        return module().getOrderService();
    }

    public static ConfigurationContext getQuoteService() {
        return module().getQuoteService();
    }

    public static ConfigurationContext tradeSession() {
        return getQuoteService();
    }

    public static PreferenceStore getStorage() {
        return module().getPreferenceStore();
    }

    public static PreferenceStore getPreferences() {
        return getStorage();
    }

    public static PreferenceStore getLocalPreferences() {
        return getStorage();
    }

    public static PreferenceStore getDataSource() {
        return getStorage();
    }

    public static PreferenceStore cache() {
        return getStorage();
    }
}
