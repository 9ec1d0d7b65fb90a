/*
 * Loads one calendar event's description and forwards the result to the feature's callback. A
 * detail text goes to onDescriptionLoaded, while an empty reply and an error both go to
 * onEventLoaded with an error type. start reports loading and then queues the request.
 */
package market.core.android.lib.portal.calendar.detail;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import app.calendar.request.CalendarDetailRequest;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.MirovelCore;

/**
 * Loads the description of one calendar event through the cloud calendar detail request. An
 * empty reply counts as FAIL_RESPONSE_EMPTY.
 */
public class CalendarDetailLoader {

    private final CalendarDetailRequest request;
    private final CalendarDetailCallback callback;

    protected CalendarDetailLoader(CalendarDetailRequest request, CalendarDetailCallback callback) {
        this.request = request;
        this.callback = callback;
        // The request's callback is bound once here, so every later start of this loader reports
        // to the same feature callback.
        request.setCallback(new app.calendar.request.CalendarDetailCallback() {
            @Override
            public void onSuccess(String detail) {
                callback.onDescriptionLoaded(detail);
            }

            @Override
            public void onEmpty() {
                callback.onEventLoaded(ErrorType.FAIL_RESPONSE_EMPTY);
            }

            @Override
            public void onError(ErrorType type) {
                callback.onEventLoaded(type);
            }
        });
    }

    public static CalendarDetailLoader create(CalendarEntity entity, CalendarDetailCallback callback) {
        return new CalendarDetailLoader(CalendarDetailRequest.create(entity), callback);
    }

    /**
     * onLoading is called before the request is queued, so the loading state is reported ahead of
     * any result.
     */
    public void start() {
        callback.onLoading();
        MirovelCore.getSettingsStore().getRequestQueue().execute(request);
    }
}
