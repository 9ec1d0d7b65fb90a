/*
 * Checks the Twitter timeline page against the stub app, and @After stops the stub after each
 * test. display starts the portal app and builds the arguments from a JSON account with only a
 * name and a user, wrapped with Parceler. It then initializes a new holder with the application
 * and those arguments and displays it. Each test then polls the holder's view: one reads the
 * timeline list's last adapter item, the other waits for the no-data text.
 */
package com.mirovel.android.deniz.view.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.mirovel.android.deniz.model.news.TwitterNewsType;
import com.mirovel.android.deniz.model.twitter.TwitterEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mirovel.android.deniz.view.PortalApp;

import denizbank.android.R;
import stubserver.StubApp;

@RunWith(RobolectricTestRunner.class)
public class TwitterTimelineHolderTest {

    @After
    public void stopServer() {
        StubApp.stop();
    }

    @Test
    public void pageShowsTheAccountsTimelineWithTheTokenOfTheStartUpSettings() throws Exception {
        TwitterTimelineHolder holder = display("Örnek Piyasa", "ornekpiyasa");

        ListView list = holder.getView().findViewById(R.id.holderTwitterTimeline_listView);
        StubApp.await(() -> list.getAdapter().getCount() > 0);

        // The item at the last adapter position is the one checked; its expected values come from
        // the stub's timeline for this account.
        TwitterEntity oldest = (TwitterEntity) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("Dolar/TL vadeli kontratlarda işlem hacmi arttı.", oldest.getText());
        assertEquals("Örnek Piyasa", oldest.getUsername());
        assertEquals("ornekpiyasa", oldest.getScreenName());
        // A post that is not a retweet carries an empty retweeter name, not null.
        assertEquals("", oldest.getRetweetedByUsername());
        // Only the time suffix is compared, so the test does not hang on the date part of the
        // display format.
        assertTrue(oldest.getDisplayDate().endsWith(" 17:30"));
        // The url is checked as a suffix ending in account and post id, so the host part does not
        // matter.
        assertTrue(oldest.getUrl().endsWith("/ornekpiyasa/status/1790000000000000100"));
    }

    @Test
    public void anAccountTheServiceDoesNotKnowShowsNoDataInsteadOfLoading() throws Exception {
        // An account the stub service does not know: the page should settle on the no-data text
        // instead of staying in its loading state.
        TwitterTimelineHolder holder = display("Yok", "yokboyle");

        StubApp.await(() -> PortalApp.find(holder.getView(), "Veri bulunamadı") != null);
        assertNotNull(PortalApp.find(holder.getView(), "Veri bulunamadı"));
    }

    /** The timeline page of this account, displayed. */
    private static TwitterTimelineHolder display(String name, String user) throws Exception {
        // Started inside display, so every test has the portal app running before the holder
        // exists; the @After stop ends it.
        PortalApp.start();
        Bundle args = new Bundle();
        // Bundle needs a Parcelable, so the news type built from JSON is wrapped with
        // Parcels.wrap.
        args.putParcelable("EXTRAS_TWITTER_NEWS_TYPE", Parcels.wrap(TwitterNewsType.createFromJSON(
                new JSONObject().put("name", name).put("user", user))));
        TwitterTimelineHolder holder = new TwitterTimelineHolder();
        // The holder gets the application context and the arguments before onDisplay is called.
        holder.initialize(RuntimeEnvironment.getApplication(), args);
        holder.onDisplay();
        return holder;
    }
}
