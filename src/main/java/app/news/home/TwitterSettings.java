/*
 * Network client extended with Twitter-related settings kept in storage: the tweet category list
 * and an access token, plus license names read from the settings JSON. NewsHomeScreen writes the
 * categories and the token while parsing settings, and the getters supply defaults when nothing is
 * stored.
 */
package app.news.home;

import com.mirovel.android.deniz.model.news.TwitterNewsTypeList;

import shared.app.android.core.log.Logger;
import app.core.common.data.Storage;
import app.mobile.portal.core.data.NetworkClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TwitterSettings extends NetworkClient {

    protected TwitterSettings(Storage storage, Logger logger, int screenWidth, int screenHeight) {
        super(storage, logger, screenWidth, screenHeight);
    }

    /**
     * Collects the strings of the "availableLicenses" array. On a JSONException the stack trace is
     * printed and the entries added so far are returned, so a missing key gives an empty list.
     */
    public List<String> getAvailableLicenses() {

        List<String> rv = new ArrayList<>();
        try {
            JSONArray clients = (JSONArray) getSettingsJson().get("availableLicenses");

            for (int i = 0; i < clients.length(); i++) {
                rv.add(clients.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rv;
    }

    public TwitterNewsTypeList getTweetCategories() {

        TwitterNewsTypeList twitterNewsTypeList = storage.get(TwitterNewsTypeList.class, "SP_TWEET_CATEGORY_LIST");

        if (twitterNewsTypeList == null) {

            // The defaults are stored at once, so later calls read them from storage instead of
            // creating them again.
            twitterNewsTypeList = TwitterNewsTypeList.create();

            setTweetCategories(twitterNewsTypeList);
        }

        return twitterNewsTypeList;
    }

    public String getTwitterToken() {

        // Returns an empty string when no token has been stored.
        return storage.getOrDefault(String.class, "SP_TWITTER_TOKEN", "");
    }

    public void setTweetCategories(TwitterNewsTypeList twitterNewsTypeList) {

        storage.putObject(TwitterNewsTypeList.class, "SP_TWEET_CATEGORY_LIST", twitterNewsTypeList);
    }

    @Override
    public int getVersion() {
        return 100;
    }

    public void setTwitterToken(String token) {

        storage.putValue(String.class, "SP_TWITTER_TOKEN", token);
    }
}
