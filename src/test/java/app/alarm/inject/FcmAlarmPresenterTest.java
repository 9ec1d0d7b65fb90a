/*
 * Runs the alarm presenter against StubApp's alarm server. setUp starts the stub, creates a
 * presenter and registers add, list and delete callbacks that record each outcome in a field. Each
 * test calls a presenter method, then waits with StubApp.await until the field it expects is set.
 * Failures from all three callbacks share the error field. JUnit makes a new instance for each
 * test, so the fields start empty every time. tearDown stops the stub after each test.
 */
package app.alarm.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.android.core.sdk.alarm.fcm.inject.add.AddCallback;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteCallback;
import app.android.core.sdk.alarm.fcm.inject.list.AlarmCallback;
import app.android.core.sdk.alarm.fcm.validation.AlarmError;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.core.modules.alarm.presenter.model.ComparisonOperator;
import stubserver.StubApp;

/**
 * Alarms added, listed and deleted on the stand-in alarm server through the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmAlarmPresenterTest {

    private FcmAlarmPresenter presenter;
    private String added;
    private String error;
    private List<AlarmError> invalid;
    private List<AlarmData> alarms;
    private boolean deleted;

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
        presenter = FcmAlarmPresenter.create();
        // onLoading is ignored in every callback; only outcomes are recorded.
        presenter.setAddCallback(new AddCallback() {
            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onAdded(RequestEvent event, String message) {
                added = message;
            }

            // The add, list and delete callbacks all write this same error field, so a wait on
            // error != null ends on a failure from any of them.
            @Override
            public void onError(RequestEvent event, String message) {
                error = message;
            }

            @Override
            public void onValidationFailed(List<AlarmError> errors) {
                invalid = errors;
            }
        });
        presenter.setListCallback(new AlarmCallback() {
            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onAlarmsLoaded(RequestEvent event, List<AlarmData> list) {
                alarms = list;
            }

            @Override
            public void onError(RequestEvent event, String message) {
                error = message;
            }
        });
        presenter.setDeleteCallback(new DeleteCallback() {
            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onDeleted(RequestEvent event) {
                deleted = true;
            }

            // A missing alarm on delete sets nothing here, so this callback would never end a wait
            // on deleted.
            @Override
            public void onAlarmMissing() {
            }

            @Override
            public void onError(RequestEvent event, String message) {
                error = message;
            }
        });
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    /**
     * The Symbol gets the same value as both code and mobileCode; the 0 is passed to fromJson as
     * it stands.
     */
    private static Symbol symbol(String code) throws Exception {
        return SymbolDataItem.fromJson(new JSONObject().put("code", code).put("mobileCode", code), 0);
    }

    @Test
    public void priceAndNewsAlarmIsSavedListedAndDeleted() throws Exception {
        // A combined price-and-news add is expected to report both confirmations joined by a
        // newline. Waiting on error as well ends the wait early if the server refuses.
        presenter.addAlarmAfterNews(symbol("DMRCL"), ComparisonOperator.GREATER, "60,5");
        StubApp.await(() -> added != null || error != null);
        assertEquals("Fiyat alarmı eklendi.\nHaber alarmı eklendi.", added);

        presenter.loadAlarmList();
        StubApp.await(() -> alarms != null);
        AlarmData price = null;
        // Keeps the last non-news alarm for DMRCL in the list; a news alarm for the same symbol is
        // skipped.
        for (AlarmData alarm : alarms) {
            price = "DMRCL".equals(alarm.getSymbolCode()) && !alarm.isNewsAlarm() ? alarm : price;
        }
        assertNotNull(price);
        assertEquals(ComparisonOperator.GREATER, price.getCondition());
        // The price was entered with a decimal comma, "60,5", and comes back from the list with a
        // point.
        assertEquals("60.5", price.getPrice());

        presenter.deleteAlarm(price);
        StubApp.await(() -> deleted);
        // Clearing the list first makes the next wait depend on the reloaded list, not the one
        // already held.
        alarms = null;
        presenter.loadAlarmList();
        StubApp.await(() -> alarms != null);
        // No alarm in the reloaded list may carry the deleted alarm's key.
        for (AlarmData alarm : alarms) {
            assertFalse(price.getKey().equals(alarm.getKey()));
        }
    }

    @Test
    public void serverRefusalAndInvalidInputReachTheCallback() throws Exception {
        // The server refuses the unknown symbol, and the reply reaches onError with the "Fiyat
        // alarmı:" prefix while onAdded stays unset.
        presenter.addPriceAlarm(symbol("NOSUCH"), ComparisonOperator.LOWER, "10");
        StubApp.await(() -> error != null);
        assertEquals("Fiyat alarmı: Sembol bulunamadı.", error);
        assertNull(added);

        // Both faults are reported together in one list: the non-numeric value and the NONE
        // operator.
        presenter.addPriceAlarm(symbol("KRTBN"), ComparisonOperator.NONE, "abc");
        StubApp.await(() -> invalid != null);
        assertTrue(invalid.contains(AlarmError.VALUE_NOT_NUMBER));
        assertTrue(invalid.contains(AlarmError.OPERATOR_NOT_SET));
    }

    @Test
    public void refusedPriceAndNewsRequestLeavesNoNewsAlarmForTheNextPriceAlarm() throws Exception {
        // A combined request rejected at validation must leave nothing pending. The following
        // price alarm reports only the price confirmation, with no news line.
        presenter.addAlarmAfterNews(symbol("DMRCL"), ComparisonOperator.GREATER, "abc");
        StubApp.await(() -> invalid != null);
        assertTrue(invalid.contains(AlarmError.VALUE_NOT_NUMBER));

        presenter.addPriceAlarm(symbol("KRTBN"), ComparisonOperator.GREATER, "10");
        StubApp.await(() -> added != null || error != null);
        assertEquals("Fiyat alarmı eklendi.", added);
    }
}
