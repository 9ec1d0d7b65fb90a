/*
 * Authenticated delete of one fired alarm at /firedalert, identified by the user id, the alert's
 * key and the alarm id. The alarm must be set before the request is built. The overridden hooks
 * forward each result to a single DeleteCallback, which must be set before any result arrives.
 */
package fcm.firedalarm.delete;

import app.alarm.inject.AuthenticatedRequest;
import app.alarm.model.InboxMessage;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public class DeleteRequest extends AuthenticatedRequest {
    private DeleteCallback listener;
    /**
     * The alarm to delete, replaced on each DeleteController.execute call.
     */
    private InboxMessage firedAlarm;

    /**
     * Goes through DeleteRequestFactory so that the instance gets its logger, executor and
     * services before use.
     */
    public static DeleteRequest create() {
        DeleteRequestFactory.DeleteRequestFactoryBuilder builder = DeleteRequestFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setRequestModule(MirovelCore.getSettingsStore());
        return builder.build().get();
    }

    public void setListener(DeleteCallback listener) {
        this.listener = listener;
    }

    public void setFiredAlarm(InboxMessage firedAlarm) {
        this.firedAlarm = firedAlarm;
    }

    @Override
    protected RequestParams buildParams() {
        // Reads firedAlarm at build time, so a null alarm or alert here throws
        // NullPointerException. DeleteController sets the alarm just before queueing the request.
        RequestParams.Builder builder = RequestParams.builder();
        builder.add("userId", this.getUserId());
        builder.add("alertKey", this.firedAlarm.getAlert().getKey());
        builder.add("id", this.firedAlarm.getId());
        return builder.build();
    }

    @Override
    protected RequestType getMethod() {
        return RequestType.GENERIC_GET_DELETE;
    }

    @Override
    protected HttpRequest buildUrl() {
        return HttpRequest.create(this.getEnvironment().getBaseUrl(), "/firedalert");
    }

    @Override
    protected void onSuccess(RequestEvent event, String response) {
        this.listener.onSuccess(event);
    }

    @Override
    protected void onFailure(LoadingEvent event) {
        this.listener.onError(event);
    }

    /**
     * The status code is ignored, and any code success counts as a completed delete.
     */
    @Override
    protected void onCodeSuccess(RequestEvent event, String statusCode) {
        this.listener.onDeleteSuccess(event);
    }

    @Override
    public String getRequestName() {
        return "FCMFiredAlarmDeleteRequest";
    }

    protected interface DeleteRequestProvider {
        DeleteRequest get();
    }
}
