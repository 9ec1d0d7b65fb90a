/*
 * Supplies the splash flow with its loader: each createLoader call returns a newly built and
 * injected NewsHomeScreen from NewsHomeScreen.create.
 */
package app.news.home;

import app.core.ui.splash.loader.SplashLoader;
import app.core.ui.splash.provider.SplashCallbacks;
import app.core.ui.splash.provider.SplashDataProvider;

public class NewsDataProvider extends SplashDataProvider {
    public NewsDataProvider(SplashCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public SplashLoader createLoader() {
        return NewsHomeScreen.create();
    }
}
