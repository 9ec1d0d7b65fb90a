/*
 * Drives the news tab of MainActivity through its PageViewPager of categories. The first test
 * loads a category, refreshes it and loads older news, then opens an article and reads the HTML
 * handed to its WebView. The second pauses Robolectric's choreographer so that a row is tapped
 * before the list lays out again. The third edits the chosen categories and checks them in
 * NewsAppSettings, in the tab titles, and again after MirovelCore.init plays a restart.
 */
package com.mirovel.android.deniz.view.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.core.settings.CoreConfiguration;
import app.view.pager.PageViewPager;
import app.news.home.NewsAppSettings;
import app.news.home.TradeSession;
import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * The news tab: a category's news fifteen at a time with older ones on request, an article with
 * the stylesheet of the settings' CDN, and the categories chosen on the edit screen kept on the
 * device for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

    @After
    public void tearDown() {
        // Stops StubApp after each test, including a failed one.
        StubApp.stop();
    }

    @Test
    public void categoryNewsComeFifteenAtATimeAndOpenStyled() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_newsTab).performClick();
        PortalApp.settle();
        ScreenView news = PortalApp.screen(main);
        // The default categories come in this order, KAP before AJANS.
        assertEquals(List.of("KAP", "AJANS"), titles(news.findViewById(R.id.screenNews_pageViewPager)));

        PageViewPager pages = news.findViewById(R.id.screenNews_pageViewPager);
        RecyclerView list = pages.getPage(0).getView().findViewById(R.id.holderNewsList_recyclerView);
        // Sixteen items: fifteen news rows and, at position 15, the row that asks for older news.
        assertEquals(16, list.getAdapter().getItemCount());
        // Pulled down, the page loads its fifteen newest once more and still offers older ones.
        View refresh = pages.getPage(0).getView().findViewById(R.id.holderNewsList_refreshLayout);
        // Each entry is an action and a y coordinate, all at x 50: down at 10, move to 400 and up
        // at 400 make the pull-down gesture.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
        }
        PortalApp.settle();
        // The count is still 16, so the refresh replaced the first fifteen rather than adding to
        // them.
        assertEquals(16, list.getAdapter().getItemCount());
        // Scrolling to position 15 lays out the older-news row, so its view holder exists to be
        // tapped.
        list.scrollToPosition(15);
        PortalApp.settle();
        PortalApp.tap(list.findViewHolderForAdapterPosition(15).itemView);
        assertTrue(list.getAdapter().getItemCount() > 16);

        // The list is scrolled back to the top so the article's row is laid out before it is
        // looked up by its title.
        list.scrollToPosition(0);
        PortalApp.settle();
        PortalApp.tap(list, "Kartal Bankası yeni şube açılışlarını duyurdu");
        ScreenView detail = PortalApp.screen(main);
        assertTrue(detail instanceof NewsDetailScreen);
        // The WebView's last loadDataWithBaseURL call holds the HTML. It must link the white
        // stylesheet from the CDN and not the custom one.
        String html = shadowOf((WebView) detail.findViewById(R.id.screenNewsDetail_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("https://cdn.example/portal/css/styleWhite.css"));
        assertFalse(html.contains("mirovel_custom.css"));
    }

    @Test
    public void newsRowTappedRightAfterAskingForOlderNewsIsIgnored() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_newsTab).performClick();
        PortalApp.settle();
        PageViewPager pages = PortalApp.screen(main).findViewById(R.id.screenNews_pageViewPager);
        RecyclerView list = pages.getPage(0).getView().findViewById(R.id.holderNewsList_recyclerView);
        list.scrollToPosition(15);
        PortalApp.settle();
        // Row 14 is kept while the list still has 16 items, so it can be tapped after the
        // older-news row has been clicked.
        View newsRow = list.findViewHolderForAdapterPosition(14).itemView;

        // Frames come at the device's pace: the second tap lands before the list's next layout.
        ShadowChoreographer.setPaused(true);
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        // Idling the main looper runs the posted work while the paused choreographer holds back
        // the frame, so the list has not laid out when row 14 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        PortalApp.tap(newsRow);

        // The tap is ignored, since the screen is still the news list, and the older news still
        // arrived.
        assertTrue(PortalApp.screen(main) instanceof NewsScreen);
        assertTrue(list.getAdapter().getItemCount() > 16);
    }

    @Test
    public void chosenCategoriesAreKeptForTheNextStart() throws Exception {
        CoreConfiguration configuration = PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_newsTab).performClick();
        PortalApp.settle();
        // The image button in the tab strip opens the category edit screen.
        PortalApp.tap(PortalApp.screen(main).findViewById(R.id.rowTabImageImageButton_imageView));
        ScreenView edit = PortalApp.screen(main);
        assertTrue(edit instanceof NewsCategoryEditScreen);
        // Tapping AJANS takes it out and tapping ornekpiyasa puts it in; OK saves the choice.
        PortalApp.tap(edit, "AJANS");
        PortalApp.tap(edit, "ornekpiyasa");
        edit.findViewById(R.id.screenNewscategoryEdit_textView_ok).performClick();
        PortalApp.settle();

        // The choice is checked in the settings, then in the tab titles, where the new category
        // takes AJANS's place after KAP.
        assertTrue(((NewsAppSettings) MirovelCore.getSettings()).getActiveNewsSet().contains("ornekpiyasa"));
        assertFalse(((NewsAppSettings) MirovelCore.getSettings()).getActiveNewsSet().contains("AJANS"));
        assertEquals(List.of("KAP", "ornekpiyasa"), titles(PortalApp.screen(main).findViewById(R.id.screenNews_pageViewPager)));

        // MirovelCore.init with the same configuration plays the next start, so the titles must
        // come back from what was kept on the device.
        MirovelCore.init(RuntimeEnvironment.getApplication(), new TradeSession(RuntimeEnvironment.getApplication(), configuration));
        main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_newsTab).performClick();
        PortalApp.settle();
        assertEquals(List.of("KAP", "ornekpiyasa"), titles(PortalApp.screen(main).findViewById(R.id.screenNews_pageViewPager)));
    }

    /**
     * Reads a ViewPager adapter's page titles in page order; the given View must be a ViewPager.
     */
    private static List<String> titles(View pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((ViewPager) pager).getAdapter().getCount(); i++) {
            titles.add(String.valueOf(((ViewPager) pager).getAdapter().getPageTitle(i)));
        }
        return titles;
    }
}
