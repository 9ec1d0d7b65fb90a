/*
 * Builds a GET request for a user's tweet timeline on the configured Twitter server and hands
 * every outcome to one callback. The Authorization header carries a bearer token read from the
 * configuration. The screen_name parameter comes from the news type, so setNewsType and
 * setCallback must both be called before the request runs, or getParameters and the response
 * handlers dereference null. A successful body is parsed with the news type into tweets. Any
 * exception thrown while parsing, or inside the callback itself, is logged and routed to
 * onParseError with the raw response.
 */
package com.mirovel.android.deniz.model.twitter;

import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.deniz.model.news.TwitterNewsType;

import app.news.home.TwitterSettings;
import app.core.settings.CoreConfiguration;

import mirovel.mobile.core.base.common.BaseRequest;
import shared.app.android.core.log.Logger;
import app.mobile.client.core.data.network.RequestMethod;
import mirovel.mobile.core.base.network.request.RequestParameters;
import mirovel.mobile.core.base.network.request.RequestUrl;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Request para buscar los tweets de un usuario (con su token).
 */
public class TwitterTimelineRequest extends BaseRequest {

    /*--------------------------------------------------------------------------------------------*/
    /* VARIABLES */
    /*--------------------------------------------------------------------------------------------*/

    private TwitterNewsType newsType;

    private TwitterTimelineCallback callback;

    /**
     * Parser created once in the constructor and used for every success response of this request.
     */
    private TwitterTimelineParser requestBuilder;


    /*---------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*---------------------------------------------------------------------------------------------*/

    protected TwitterTimelineRequest() {
        requestBuilder = new TwitterTimelineParser();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* MEHTODS */
    /*--------------------------------------------------------------------------------------------*/

    public void setCallback(TwitterTimelineCallback callback) {
        this.callback = callback;
    }

    public void setNewsType(TwitterNewsType newsType) {
        this.newsType = newsType;
    }

    @Override
    protected List<NameValue> getHeaders() {
        List<NameValue> headers = new ArrayList<>();
        // getConfiguration() is cast to TwitterSettings, so a configuration of any other type
        // fails here with ClassCastException.
        headers.add(NameValue.create("Authorization", "Bearer " +
            ((TwitterSettings) getConfiguration()).getTwitterToken()));
        return headers;
    }

    @Override
    protected RequestParameters getParameters() {
        RequestParameters.Builder parameters = RequestParameters.builder();
        // Asks for up to 100 tweets, keeps replies and retweets, and trims user objects; the user
        // is read from newsType at the moment the parameters are built.
        parameters.add("count", 100);
        parameters.add("exclude_replies", Boolean.FALSE);
        parameters.add("include_rts", Boolean.TRUE);
        parameters.add("trim_user", Boolean.TRUE);
        parameters.add("screen_name", newsType.getUser());
        return parameters.build();
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.GENERIC_GET;
    }

    @Override
    protected RequestUrl getUrl() {
        // Appends the v1.1 user_timeline path to whatever base address is registered under
        // TWITTER_SERVER.
        return RequestUrl.from(coreConfiguration.getServerAddress(CoreConfiguration.TWITTER_SERVER) + "/1.1/statuses/user_timeline.json").build();
    }

    @Override
    protected void onErrorResponse(RequestEvent requestEvent, String errorString) {
        // The error string is dropped; only the event reaches the callback.
        callback.onErrorResponse(requestEvent);
    }

    @Override
    protected void onRequestFailed(LoadingEvent loadingEvent) {
        callback.onRequestFailed(loadingEvent);
    }

    @Override
    protected void onSuccessResponse(RequestEvent notificationEventCode, String response) {

        try { // Parse et.

            // Parsing depends on newsType as well as the body, so the same response can yield
            // different entities for different news types.
            List<TwitterEntity> list = requestBuilder.parse(newsType, response)
                .getTweets();
            callback.onTweetsLoaded(notificationEventCode, list);
        } catch (Exception e) {
            // Logging comes first, then the raw response goes to onParseError, so the callback's
            // success method is not called for this response.
            Logger.exception(e);
            onParseError(response);
        }
    }

    @Override
    public String getRequestName() {
        return "TwitterTimelineRequest";
    }

}
