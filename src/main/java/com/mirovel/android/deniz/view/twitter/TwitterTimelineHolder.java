/*
 * A pager page that lists a Twitter timeline with pull-to-refresh and loading, empty and content
 * states. initialize inflates the layout, creates a presenter for the news type passed in the
 * bundle, and sets up an adapter whose row clicks open the tweet URL; it then shows loading. Each
 * display of the page and each pull call presenter.refresh, and results come back through the
 * callback field. The callback stops the refresh spinner on every outcome and shows the empty
 * state only while the adapter has no rows, so earlier tweets stay visible after a failed refresh.
 */
package com.mirovel.android.deniz.view.twitter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import app.view.pager.BasePage;

import com.mirovel.android.deniz.model.news.TwitterNewsType;
import com.mirovel.android.deniz.model.twitter.TwitterEntity;
import com.mirovel.android.deniz.model.twitter.TwitterTimelineCallback;
import com.mirovel.android.deniz.model.twitter.TwitterTimelinePresenter;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

import org.parceler.Parcels;

public class TwitterTimelineHolder extends BasePage {


    @BindView(R.id.holderTwitterTimeline_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderTwitterTimeline_listView)
    ListView listView;

    @BindView(R.id.holderTwitterTimeline_refreshLayout)
    RefreshLayout refreshLayout;

    private TwitterTimelineAdapter adapter;

    private TwitterTimelinePresenter presenter;

    @Override
    public void initialize(Context context, Bundle bundle) {
        super.initialize(context, bundle);

        setContentView(R.layout.holder_twitter_timeline);
        // The callback field is set when the object is constructed, before initialize runs, so the
        // presenter never receives null here. Without a bundle, the news type passed is null.
        presenter = TwitterTimelinePresenter.create(bundle != null ? ((TwitterNewsType) Parcels.unwrap(bundle.getParcelable("EXTRAS_TWITTER_NEWS_TYPE"))) : null, callback);
        adapter = new TwitterTimelineAdapter(context, entity -> openTweet(entity));

        listView.setAdapter(adapter);

        // Loading stays visible until the first callback replaces it.
        stateLayout.showLoading();

        refreshLayout.setOnRefreshListener(() -> refreshTimeline());

    }

    private void openTweet(TwitterEntity entity) {
        // ACTION_VIEW lets the system pick an app that handles the tweet's URL.
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUrl())));
    }


    private TwitterTimelineCallback callback = new TwitterTimelineCallback() {

        @Override
        public void onRequestFailed(LoadingEvent event) {
            refreshLayout.setRefreshing(false);

            // When earlier rows exist, a failed request switches to the content state so those
            // rows stay visible.
            if (adapter.getCount() == 0) {
                stateLayout.showEmpty().setTitle(getContext().getString(R.string.label_error_response_empty));
            } else {
                stateLayout.showContent();
            }
        }

        @Override
        public void onErrorResponse(RequestEvent event) {

            refreshLayout.setRefreshing(false);

            // Unlike onRequestFailed, this leaves the state layout unchanged when rows already
            // exist.
            if (adapter.getCount() == 0) {
                stateLayout.showEmpty().setTitle(getContext().getString(R.string.label_error_response_empty));
            }
        }

        @Override
        public void onTweetsLoaded(RequestEvent event, List<TwitterEntity> twitterEntities) {
            refreshLayout.setRefreshing(false);
            // An empty result still shows the content state with no rows, not the empty state.
            stateLayout.showContent();
            adapter.setEntities(twitterEntities);
        }
    };

    private void refreshTimeline() {
        presenter.refresh();
    }




    @Override
    public void onDisplay() {
        super.onDisplay();
        // The timeline is reloaded every time the page is displayed, not only the first time.
        presenter.refresh();
    }

}
