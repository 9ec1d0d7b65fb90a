/*
 * Authenticated GET of the signed-in user's fired alarm count at /firedalertreadedcount, sending
 * only userId. The overridden hooks forward results to a single CountRequestListener, and the
 * response code is read as the count.
 */
package fcm.firedalarm.count;

import app.alarm.inject.AuthenticatedRequest;
import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public class CountRequest extends AuthenticatedRequest {
    private CountRequestListener listener;

    /**
     * Goes through CountRequestFactory so that the new instance gets its logger, executor and
     * services injected before use.
     */
    public static CountRequest create() {
        CountRequestFactory.CountRequestFactoryBuilder builder = CountRequestFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setRequestModule(MirovelCore.getSettingsStore());
        return builder.build().get();
    }

    public void setListener(CountRequestListener listener) {
        this.listener = listener;
    }

    @Override
    protected RequestParams buildParams() {
        RequestParams.Builder builder = RequestParams.builder();
        builder.add("userId", this.getUserId());
        return builder.build();
    }

    @Override
    protected RequestType getMethod() {
        return RequestType.GENERIC_GET;
    }

    @Override
    protected HttpRequest buildUrl() {
        return HttpRequest.create(this.getEnvironment().getBaseUrl(), "/firedalertreadedcount");
    }

    @Override
    protected void onSuccess(RequestEvent event, String response) {
        if (this.listener != null) {
            this.listener.onSuccess(event);
        }

    }

    @Override
    protected void onFailure(LoadingEvent event) {
        if (this.listener != null) {
            this.listener.onError(event);
        }

    }

    /**
     * The code is parsed as a decimal int, so "7" reports a count of 7. "abc" or null throws
     * NumberFormatException, which is logged and passed to handleError. The catch also covers
     * anything the listener throws, including the store write in CountController.onCount. With no
     * listener set, the code is never parsed.
     */
    @Override
    protected void onCodeSuccess(RequestEvent event, String code) {
        if (this.listener != null) {
            try {
                this.listener.onCountSuccess(event, Integer.parseInt(code));
            } catch (Exception e) {
                Logger.error("FCMFiredAlarmCountRequest", e);
                this.handleError(code);
            }
        }

    }

    @Override
    public String getRequestName() {
        return "FCMFiredAlarmCountRequest";
    }

    protected interface CountRequestProvider {
        CountRequest get();
    }
}
