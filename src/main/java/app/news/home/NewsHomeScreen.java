/*
 * Splash loader that applies the news part of the settings JSON after the base parsing has run. It
 * writes the Twitter categories and token through the TwitterSettings network client and seeds the
 * active news selection through NewsAppSettings. create builds an instance through
 * NewsComponentImpl, using the core config and the settings store.
 */
package app.news.home;

import mirovel.core.MirovelCore;
import app.core.ui.splash.loader.SplashLoader;

import com.mirovel.android.deniz.model.news.NewsSelection;
import com.mirovel.android.deniz.model.news.TwitterNewsTypeList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsHomeScreen extends SplashLoader {

    @Override
    protected void parseSettingsArray(JSONArray newsDefaultJA) throws JSONException {
        super.parseSettingsArray(newsDefaultJA);
    }

    @Override
    protected void parseSettings(JSONObject obj) throws JSONException {
        super.parseSettings(obj);

        // The casts throw ClassCastException unless the injected client is a TwitterSettings, like
        // the one TradeSession installs. A "twitter" object without "list" throws JSONException
        // out of this method, while a missing token is stored as "".
        if (obj.has("twitter")) {

            ((TwitterSettings) getNetworkClient()).setTweetCategories(TwitterNewsTypeList.parse(obj.getJSONObject("twitter").getJSONArray("list")));
            ((TwitterSettings) getNetworkClient()).setTwitterToken(obj.getJSONObject("twitter").optString("token"));
        }

        if (obj.has("newsdefaults")) {

            // The defaults are applied only when no selection is stored yet, so a selection saved
            // earlier is not overwritten on later launches.
            if (((NewsAppSettings) getPortfolioService()).getActiveNewsSet() == null) {

                ((NewsAppSettings) getPortfolioService()).setActiveNewsSet(NewsSelection.parse(obj.getJSONArray("newsdefaults")));
            }
        }
    }

    public static NewsHomeScreen create() {

        // requestModule throws at once if getSettingsStore returns null, and build throws if
        // getConfig returned null.
        NewsComponentImpl.ComponentBuilder dataProviderComponent = NewsComponentImpl.builder();
        dataProviderComponent.appComponent(MirovelCore.getConfig());
        dataProviderComponent.requestModule(MirovelCore.getSettingsStore());

        return dataProviderComponent.build().create();
    }
}
