/*
 * Loads smart signals and reports each stage to one callback. onLoading(true) comes before
 * sending. Then onSuccess or onFailure follows, as the parsed response's own success flag says, or
 * onError when the portal request itself fails.
 */
package app.core.data.modules.portal.smartsignals.presenter;

import com.mirovel.android.core.modulesportal.request.PortalRequest;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalRequest;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalResponse;

import org.json.JSONException;
import org.json.JSONObject;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the securities' technical signals from the mobile server (getSmartSignals.jsp).
 */
public class SmartSignalsPresenter {

    static final String PATH = "getSmartSignals.jsp";

    private final SmartSignalsCallback callback;

    protected SmartSignalsPresenter(SmartSignalsCallback callback) {
        this.callback = callback;
    }

    public static SmartSignalsPresenter create(SmartSignalsCallback callback) {
        return new SmartSignalsPresenter(callback);
    }

    public void load(SmartSignalRequest request) {
        callback.onLoading(new LoadingEvent(true));
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, request.toParams(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                // A body that is not JSON throws JSONException out of onReply, so neither
                // onSuccess nor onFailure is called from here.
                SmartSignalResponse response = SmartSignalResponse.fromJson(new JSONObject(body));
                // Success is the service's verdict in the body, not the HTTP result; a refusal
                // still passes the response on so its description can be shown.
                if (response.isSuccessful()) {
                    callback.onSuccess(event, response);
                } else {
                    callback.onFailure(event, response);
                }
            }

            @Override
            public void onFailure(RequestEvent event) {
                callback.onError(event);
            }
        }).send();
    }
}
