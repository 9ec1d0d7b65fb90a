/*
 * Loads calendar results for a date range and reports them, with the CalendarProperties that
 * produced them, to a CalendarUiCallback. create returns an injected instance. The caller must
 * then set both properties and the UI callback, because createRequest and every result hook call
 * checkState first. onSuccess parses the body as a JSON array into a CalendarResult.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarProperties;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarResult;

import mirovel.core.MirovelCore;
import app.core.sdk.lib.base.BaseRequest;
import shared.app.android.core.log.Logger;
import app.core.sdk.lib.common.network.AuthorizationType;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.market.core.sdk.common.http.RequestBody;
import app.core.sdk.lib.common.network.RequestModule;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.util.date.DateFormatter;

import org.json.JSONArray;
import org.json.JSONException;

public class CalendarRequest extends BaseRequest implements CalendarRequestReceiver {

    /**
     * Each call builds a new component and returns a new, injected request.
     */
    public static CalendarRequest create() {
        return CalendarRequestComponent.builder()
                .setAppComponent(MirovelCore.getConfig())
                .setRequestModule(new RequestModule())
                .build()
                .get();


    }

    /**
     * Both stay null until their setters run; checkState rejects either being null.
     */
    protected CalendarUiCallback uiCallback;
    protected CalendarProperties properties;

    protected CalendarRequest() {
    }

    @Override
    public void setUiCallback(CalendarUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    @Override
    public void setProperties(CalendarProperties properties) {
        this.properties = properties;
    }

    /**
     * Properties are checked before the callback, so when both are missing the properties message
     * is thrown.
     */
    protected void checkState() {
        if (properties == null)
            throw new IllegalStateException("Calendar Properties is null. Use setProperties method");
        if (uiCallback == null)
            throw new IllegalStateException("Calendar uiCall is null. Use setCallback method");
    }


    @Override
    public AuthorizationType getAuthorizationType() {
        return AuthorizationType.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    public String getTag() {
        return "CalendarRequest";
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    @Override
    protected void onFailure(RequestEvent event, String response) {
        checkState();
        uiCallback.onError(properties, event.getErrorType());
    }

    @Override
    public void onLoading(LoadingEvent event) {
        checkState();
        // A loading event is passed on as onEmpty with the current properties.
        uiCallback.onEmpty(properties);
    }

    @Override
    protected void onSuccess(RequestEvent event, String response) {
        checkState();
        try {
            // A body that is not a JSON array throws here and is reported as FAIL_PARSE; a
            // JSONException from fromJson is handled the same way.
            JSONArray jsonArray = new JSONArray(response);
            CalendarResult calendar = CalendarResult.fromJson(properties, jsonArray);
            uiCallback.onLoaded(properties, calendar);


        } catch (JSONException e) {
            Logger.i("CalendarRequest", "", e);
            uiCallback.onError(properties, ErrorType.FAIL_PARSE);
        }
    }

    @Override
    public HttpRequest createRequest() {
        // Fails fast with IllegalStateException if properties or the UI callback is missing,
        // before any HTTP request is built.
        checkState();
        HttpRequest.Builder builder = HttpRequest.newBuilder(getConfiguration().getBaseUrl(), "historical-service/calendar");
        // Both bounds are formatted with DateFormatter and sent as query params to the same path
        // the detail request uses, but without a detail param.
        builder.addParam("from", DateFormatter.format(properties.getFrom()));
        builder.addParam("to", DateFormatter.format(properties.getTo()));
        return builder.build();
    }

}
