/*
 * Loads economic calendar events for a date range and reports them to a CalendarCallback. Each
 * load method works out its range and calls load, which records the range in the shared filter,
 * cancels the request still running and queues a new one. The request's UI callback first drops
 * events before an optional cut-off time, then passes the rest through the filter. Success, empty
 * and error replies are all reported together with the same filter object, so the receiver can
 * read the loaded range from it.
 */
package core.common.lib.base.modules.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarProperties;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarResult;

import java.util.ArrayList;
import java.util.List;

import app.calendar.request.CalendarUiCallback;
import core.client.sdk.base.model.error.ErrorType;
import market.data.android.core.util.date.DateValue;
import mirovel.core.MirovelCore;

/**
 * Loads the economic calendar of a period through the cloud calendar request and hands the
 * events through the filter of {@link #getFilter()}. "Now" keeps today's events from the start
 * of the current hour on. A new load replaces the one still running.
 */
public class CalendarPresenter {

    /**
     * One hour in milliseconds, used to round the current time down to a whole hour.
     */
    private static final long HOUR = 60L * 60 * 1000;

    private final CalendarCallback callback;
    /**
     * Shared by every load; each load replaces its properties, and the same object is passed back
     * with every result.
     */
    private final CalendarRequest filter = new CalendarRequest();
    /**
     * The last request queued; it is cancelled when a newer load starts, so an older reply cannot
     * overwrite a newer one.
     */
    private app.calendar.request.CalendarRequest running;

    protected CalendarPresenter(CalendarCallback callback) {
        this.callback = callback;
    }

    public static CalendarPresenter create(CalendarCallback callback) {
        return new CalendarPresenter(callback);
    }

    public CalendarRequest getFilter() {
        return filter;
    }

    public void loadNow() {
        long now = System.currentTimeMillis();
        DateValue today = new DateValue(now);
        // now % HOUR drops the minutes, seconds and milliseconds since the last whole hour of the
        // epoch clock, e.g. 10:37:12.500 becomes 10:00:00.000.
        load(today, today, new DateValue(now - now % HOUR));
    }

    public void loadToday() {
        DateValue today = new DateValue(System.currentTimeMillis());
        load(today, today, null);
    }

    public void loadThisWeek() {
        DateValue now = new DateValue(System.currentTimeMillis());
        // (getDayOfWeek() + 5) % 7 is 0 for a day-of-week value of 2 and 6 for a value of 1; the
        // range then runs from that day back to six days after it, seven days in all.
        int fromMonday = (now.getDayOfWeek() + 5) % 7;
        load(now.minusDays(fromMonday), now.minusDays(fromMonday).plusDays(6), null);
    }

    public void loadThisMonth() {
        DateValue now = new DateValue(System.currentTimeMillis());
        // Steps back day - 1 days to the first of the month, e.g. day 17 goes back 16 days.
        DateValue first = now.minusDays(now.getDay() - 1);
        load(first, first.plus(0, 1, -1, 0, 0, 0, 0, DateValue.DayOverflow.LastDay), null);
    }

    private void load(DateValue from, DateValue to, DateValue notBefore) {
        if (running != null) {
            running.cancel();
        }
        // Both ends are taken at the start of their day, so a range always covers whole days.
        CalendarProperties properties = new CalendarProperties(from.getStartOfDay(), to.getStartOfDay());
        filter.setProperties(properties);
        app.calendar.request.CalendarRequest request = app.calendar.request.CalendarRequest.create();
        request.setProperties(properties);
        request.setUiCallback(new CalendarUiCallback() {
            @Override
            public void onLoaded(CalendarProperties loaded, CalendarResult result) {
                // With a null notBefore every event is kept; otherwise events at the cut-off time
                // itself are also kept.
                List<CalendarEntity> entities = new ArrayList<>();
                for (CalendarEntity entity : result.getEntities()) {
                    if (notBefore == null || !entity.getDate().isBefore(notBefore)) {
                        entities.add(entity);
                    }
                }
                callback.onSuccess(filter.apply(entities), result.getCountries(), filter.getCountryNames(), filter);
            }

            @Override
            public void onEmpty(CalendarProperties loaded) {
                // An empty reply still counts as success, with empty event and country lists.
                callback.onSuccess(new ArrayList<>(), new ArrayList<>(), filter.getCountryNames(), filter);
            }

            @Override
            public void onError(CalendarProperties loaded, ErrorType errorType) {
                callback.onError(errorType, filter);
            }
        });
        // Stored before the request is queued so that the next load can cancel it.
        running = request;
        callback.onLoading();
        MirovelCore.getSettingsStore().getRequestQueue().execute(request);
    }
}
