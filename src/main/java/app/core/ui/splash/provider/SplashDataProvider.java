package app.core.ui.splash.provider;

import app.core.ui.splash.loader.SplashLoader;
import mirovel.core.MirovelCore;

/**
 * Gives the splash its settings loader and runs it. An app that reads more of the settings names
 * its own provider, whose loader reads them.
 */
public class SplashDataProvider {

    private final SplashCallbacks callbacks;

    public SplashDataProvider(SplashCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * A settings loader with the app's services set.
     */
    public SplashLoader createLoader() {
        SplashLoader loader = new SplashLoader();
        loader.setCoreConfiguration(MirovelCore.configuration());
        loader.setRequestModule(MirovelCore.getSettingsStore());
        loader.setNetworkClient(MirovelCore.getNetworkManager());
        loader.setPortfolioService(MirovelCore.getSettings());
        return loader;
    }

    public void load() {
        SplashLoader loader = createLoader();
        loader.setCallbacks(callbacks);
        MirovelCore.getSettingsStore().getRequestQueue().execute(loader);
    }
}
