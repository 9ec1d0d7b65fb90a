/*
 * Keeps the news screen's saved choices in the inherited storage: the user's category list, the
 * active news selection and the app theme. Reads fall back to defaults when nothing is stored. The
 * theme is saved as the string "Gece" or "Gunduz" and mapped to and from style resource ids, so
 * setTheme and getTheme must agree on those two strings.
 */
package app.news.home;

import android.content.Context;

import com.mirovel.android.deniz.model.news.NewsNameList;
import com.mirovel.android.deniz.model.news.NewsSelection;

import denizbank.android.R;

import shared.app.android.core.log.Logger;
import app.core.common.data.Storage;
import app.android.core.sdk.service.AlarmService;
import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.service.PortfolioService;

public class NewsAppSettings extends PortfolioService {

    public NewsAppSettings(AlarmService configurationContext, Context context, Storage storage, NetworkClient networkClient, Logger logger) {
        super(configurationContext, context, storage, networkClient, logger);
    }

    /**
     * Returns an empty list that is not saved when the key holds nothing, so callers never get
     * null here.
     */
    public NewsNameList getUserNewsCategories() {
        NewsNameList userNewsCategories = storage.getOrDefault(NewsNameList.class, "SP_USER_NEWS_CATEGORY_LIST", null);

        if (userNewsCategories == null) {
            userNewsCategories = new NewsNameList();
        }
        return userNewsCategories;
    }

    public void setActiveNewsSet(NewsSelection newsSelection) {
        storage.putObject(NewsSelection.class, "SP_ACTIVE_NEWS_SET", newsSelection);
    }

    /**
     * Only the two known styles are stored; any other style id leaves the previous value as it
     * was.
     */
    public void setTheme(int theme) {

        if (theme == R.style.AppThemeDark)
            storage.putValue(String.class, "SP_APP_THEME", "Gece");
        else if (theme == R.style.AppTheme)
            storage.putValue(String.class, "SP_APP_THEME", "Gunduz");
    }

    public void setUserNewsCategories(NewsNameList userNewsCategories) {

        storage.putObject(NewsNameList.class, "SP_USER_NEWS_CATEGORY_LIST", userNewsCategories);
    }

    /**
     * Null means no selection has ever been stored; NewsHomeScreen relies on that to apply the
     * default selection once.
     */
    public NewsSelection getActiveNewsSet() {

        return storage.getOrDefault(NewsSelection.class, "SP_ACTIVE_NEWS_SET", null);
    }

    public int getTheme() {

        String theme = storage.get(String.class, "SP_APP_THEME");

        if ("Gece".equals(theme))
            return R.style.AppThemeDark;
        else if ("Gunduz".equals(theme))
            return R.style.AppTheme;

        // A missing or unrecognised value falls back to AppTheme, which is written back so later
        // reads find "Gunduz".
        setTheme(R.style.AppTheme);
        return R.style.AppTheme;
    }
}
