package com.mirovel.android.deniz.model.twitter;

import com.mirovel.android.deniz.model.news.TwitterNewsType;

import mirovel.core.MirovelCore;

/**
 * Loads one account's timeline: every refresh sends the timeline request again, and its outcome
 * goes to the callback on the main thread.
 */
public class TwitterTimelinePresenter {

    private final TwitterTimelineRequest request;

    protected TwitterTimelinePresenter(TwitterTimelineRequest request) {
        this.request = request;
    }

    public static TwitterTimelinePresenter create(TwitterNewsType newsType, TwitterTimelineCallback callback) {
        TwitterTimelineRequest request = TwitterTimelineRequestFactory.create();
        request.setCoreConfiguration(MirovelCore.configuration());
        request.setNetworkClient(MirovelCore.getNetworkManager());
        request.setRequestModule(MirovelCore.getSettingsStore());
        request.setNewsType(newsType);
        request.setCallback(callback);
        return new TwitterTimelinePresenter(request);
    }

    public void refresh() {
        MirovelCore.getSettingsStore().getRequestQueue().execute(request);
    }
}
