/*
 * Drives the calendar presenter and the detail loader against StubApp's cloud service. One
 * callback records lists and another records details, both writing into shared fields. Each test
 * starts a load and waits until the field it expects is set. Both callbacks write error, so a
 * failure from either ends a wait on it. The first test chains its steps, so the description it
 * fetches is that of an event found in the day's list.
 */
package app.calendar.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.model.Country;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.client.sdk.base.model.error.ErrorType;
import core.common.lib.base.modules.calendar.presenter.CalendarCallback;
import core.common.lib.base.modules.calendar.presenter.CalendarPresenter;
import market.core.android.lib.portal.calendar.detail.CalendarDetailCallback;
import market.core.android.lib.portal.calendar.detail.CalendarDetailLoader;
import stubserver.StubApp;

/**
 * The economic calendar from the stand-in cloud service through the calendar requests: events of
 * the week by importance, a country filter, an event's description, and a description the service
 * does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRequestTest {

    private List<CalendarEntity> events;
    private List<String> countries;
    private String description;
    private ErrorType error;

    /**
     * Keeps only the latest event and country lists; the selected list and the request passed back
     * are ignored.
     */
    private final CalendarCallback callback = new CalendarCallback() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onSuccess(List<CalendarEntity> list, List<String> countryList, List<String> selected, CalendarRequest request) {
            events = list;
            countries = countryList;
        }

        @Override
        public void onError(ErrorType errorType, CalendarRequest request) {
            error = errorType;
        }
    };

    private final CalendarDetailCallback detailCallback = new CalendarDetailCallback() {
        @Override
        public void onLoading() {
        }

        // Carries only an error type, which the failure test waits on; the text itself arrives
        // through onDescriptionLoaded.
        @Override
        public void onEventLoaded(ErrorType errorType) {
            error = errorType;
        }

        @Override
        public void onDescriptionLoaded(String text) {
            description = text;
        }
    };

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void eventsOfTheDayAreSortedAndFilteredAndDescribed() throws Exception {
        CalendarPresenter presenter = CalendarPresenter.create(callback);
        presenter.loadToday();
        StubApp.await(() -> events != null);
        // Expects a high-importance event first, which holds when the list puts the most important
        // events at the top.
        assertEquals(Importance.HIGH, events.get(0).getImportance());
        assertTrue(countries.contains("Türkiye"));
        CalendarEntity inflation = null;
        for (CalendarEntity event : events) {
            // Keeps the last event with this title; if none is found, the assertion below throws
            // NullPointerException.
            inflation = "Enflasyon (TÜFE)".equals(event.getEvent()) ? event : inflation;
        }
        assertEquals("Enflasyon (TÜFE) Yıllık", inflation.getChildList().get(0).getEvent());

        // Cleared before reloading, so the wait ends only on the filtered result.
        events = null;
        // The country is added by the name "ABD", but the events are checked by the code "US".
        presenter.getFilter().addCountry(Country.of("ABD"));
        presenter.loadToday();
        StubApp.await(() -> events != null);
        assertFalse(events.isEmpty());
        for (CalendarEntity event : events) {
            assertEquals("US", event.getCountry().getCode());
        }

        CalendarDetailLoader.create(inflation, detailCallback).start();
        StubApp.await(() -> description != null);
        assertEquals("Tüketici fiyatlarındaki aylık değişimi gösterir.", description);
    }

    @Test
    public void unknownEventDescriptionIsAServerFailure() throws Exception {
        // Only a descId and a date are given; the test expects the service to know no description
        // for this event.
        CalendarEntity unknown = CalendarEntity.fromJson(new JSONObject("{\"descId\":\"x9\",\"date\":0}"));
        CalendarDetailLoader.create(unknown, detailCallback).start();
        StubApp.await(() -> error != null);
        assertEquals(ErrorType.FAIL_SERVER, error);
    }
}
