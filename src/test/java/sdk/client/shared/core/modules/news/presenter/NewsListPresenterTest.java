/*
 * Runs the news presenters end to end against the in-process server that StubApp starts. The first
 * test loads a one-item page, appends a second page, then loads the first item's HTML detail. The
 * second test reports the error when no server is listening. Callbacks store their arguments in
 * the test's fields, and each step polls those fields with StubApp.await, which idles the main
 * looper. Every load therefore needs an await before its result is read.
 */
package sdk.client.shared.core.modules.news.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.client.shared.core.modules.news.model.NewsRequest;
import stubserver.StubApp;

/**
 * News pages from the stand-in mobile server: newest first, the next page before the oldest item
 * loaded, and an item's content.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListPresenterTest {

    /**
     * These fields are written by the anonymous callbacks and read by the await conditions. JUnit
     * makes a new instance for each test, so every test starts with them null.
     */
    private List<News3Entity> news;
    private boolean more;
    private String html;
    private ErrorType error;

    @Before
    public void setUp() throws Exception {
        // A null factory makes StubApp build the plain CoreModule from the server's settings.
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void pagesAreAddedOlderAndContentIsLoaded() throws Exception {
        NewsListPresenter presenter = NewsListPresenter.create(null, new NewsListCallback() {
            @Override
            public void onLoading(LoadingEvent event, NewsRequest request) {
            }

            @Override
            public void onSuccess(RequestEvent event, NewsRequest request, List<News3Entity> list, boolean hasMore) {
                news = list;
                more = hasMore;
            }

            @Override
            public void onError(RequestEvent event, NewsRequest request) {
                error = event.getErrorType();
            }
        });
        // A count of 1 means a page holds a single item, so the list grows from 1 to 2 only
        // through loadMore. hasMore being true after the first page shows the server has older
        // items.
        presenter.getRequest().setCount(1).setSources("KAP,AJANS");
        presenter.load();
        StubApp.await(() -> news != null);
        assertEquals(1, news.size());
        assertTrue(more);

        presenter.loadMore();
        // The success callback replaces news with the whole list, so the condition waits until the
        // appended page has arrived.
        StubApp.await(() -> news.size() > 1);
        assertEquals(2, news.size());
        // Dates must not increase along the list: the second page's item is older than, or as old
        // as, the first.
        assertTrue(news.get(0).getDate() >= news.get(1).getDate());

        NewsDetailPresenter.create(new NewsDetailCallback() {
            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onError(RequestEvent event) {
                error = event.getErrorType();
            }

            @Override
            public void onSuccess(RequestEvent event, String newsHTML) {
                html = newsHTML;
            }
        }, news.get(0)).load();
        StubApp.await(() -> html != null);
        assertTrue(html.contains(news.get(0).getTitle()));
        // The detail HTML must embed the item's title and refer to the named stylesheet.
        assertTrue(html.contains("mirovel_custom.css"));
    }

    @Test
    public void newsOfAnUnreachableServerIsAnError() throws Exception {
        // The server is stopped before load, so the request cannot connect. The await waits for
        // onError, and news stays null because onSuccess never ran.
        StubApp.stop();
        NewsListPresenter presenter = NewsListPresenter.create(null, new NewsListCallback() {
            @Override
            public void onLoading(LoadingEvent event, NewsRequest request) {
            }

            @Override
            public void onSuccess(RequestEvent event, NewsRequest request, List<News3Entity> list, boolean hasMore) {
                news = list;
            }

            @Override
            public void onError(RequestEvent event, NewsRequest request) {
                error = event.getErrorType();
            }
        });
        presenter.load();
        StubApp.await(() -> error != null);
        assertEquals(ErrorType.FAIL_CANNOT_REACH_SERVER, error);
        assertFalse(news != null);
    }
}
