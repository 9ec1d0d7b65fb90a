/*
 * Fetches the detail text of one calendar entry and hands it to a CalendarDetailCallback. create
 * builds it through CalendarDetailRequestComponent, which supplies the entity and injects the base
 * request's services. createRequest queries the calendar endpoint by the entity's desc id. Each
 * result hook makes exactly one callback call, after checkCallback confirms a callback was set.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDetailRequest extends BaseRequest implements CalendarDetailCallbackReceiver {

    /**
     * Protected; CalendarDetailRequestFactory in this package calls it, so outside code goes
     * through create.
     */
    protected CalendarDetailRequest(CalendarEntity entity) {
        this.entity = entity;
    }

    /**
     * Each call builds a fresh component and a fresh request. The entity must be non-null, because
     * the entity provider rejects null when get() runs.
     */
    public static CalendarDetailRequest create(CalendarEntity entity) {
        return CalendarDetailRequestComponent.builder()
                .setAppComponent(MirovelCore.getConfig())
                .setRequestModule(new RequestModule())
                .setEntityHolder(new CalendarEntityHolder(entity))
                .build()
                .get();
    }

    private CalendarEntity entity;
    private CalendarDetailCallback callback;

    @Override
    public AuthorizationType getAuthorizationType() {
        return AuthorizationType.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest.Builder builder = HttpRequest.newBuilder(getConfiguration().getBaseUrl(), "historical-service/calendar");
        // The detail param carries the entity's desc id, and the request has no body because
        // getRequestBody returns null.
        builder.addParam("detail", entity.getDescId());
        return builder.build();
    }

    @Override
    public String getTag() {
        return "CalendarDetailRequest";
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    @Override
    public void setCallback(CalendarDetailCallback frameRequest) {
        this.callback = frameRequest;
    }

    @Override
    protected void onFailure(RequestEvent event, String response) {
        checkCallback();
        callback.onError(event.getErrorType());
    }

    @Override
    public void onLoading(LoadingEvent event) {
        checkCallback();
        // A loading event is reported as onEmpty, not as a separate loading state.
        callback.onEmpty();
    }

    @Override
    protected void onSuccess(RequestEvent event, String response) {
        checkCallback();
        try {
            JSONObject json = new JSONObject(response);
            // optString does not throw on a missing key, so a valid JSON object without detail
            // still reaches onSuccess. Only a body that is not a JSON object lands in the catch.
            callback.onSuccess(json.optString("detail"));

        } catch (JSONException e) {
            Logger.i("CalendarDetailRequest", "", e);
            callback.onError(ErrorType.FAIL_PARSE);
        }
    }

    /**
     * Guard run first in every result hook; throws IllegalStateException when setCallback was not
     * called.
     */
    private void checkCallback() {
        if (callback == null)
            throw new IllegalStateException("Callback is null. Use setCallback method");
    }

}
