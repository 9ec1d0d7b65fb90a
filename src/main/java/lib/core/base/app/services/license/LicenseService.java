/*
 * Asks the mobile server for getLicenses.jsp with no parameters and hands the result to the
 * callback. load first reports loading, then sends the request; a reply with status OK becomes a
 * LicenseList of every item in "licenses", in reply order, and any other reply or a network
 * failure goes to onError.
 */
package lib.core.base.app.services.license;

import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the licences the user holds from the mobile server (getLicenses.jsp). A reply whose
 * "status" is not OK is an error with the reply's "statusText".
 */
public class LicenseService {

    static final String PATH = "getLicenses.jsp";

    private final LicenseCallback callback;

    protected LicenseService(LicenseCallback callback) {
        this.callback = callback;
    }

    public static LicenseService create(LicenseCallback callback) {
        return new LicenseService(callback);
    }

    public void load() {
        // The loading event is sent before the request is built and sent.
        callback.onLoading(new LoadingEvent(true));
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().build(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                // A reply without "status" counts as not OK, because optString then returns an
                // empty string.
                if (!"OK".equals(json.optString("status"))) {
                    callback.onError(event, json.optString("statusText"));
                    return;
                }
                // On an OK reply without "licenses", getJSONArray throws JSONException out of
                // onReply, so onSuccess is not called.
                JSONArray array = json.getJSONArray("licenses");
                List<LicenseEntry> licenses = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    licenses.add(LicenseEntry.fromJson(array.getJSONObject(i)));
                }
                callback.onSuccess(new LicenseList(licenses));
            }

            @Override
            public void onFailure(RequestEvent event) {
                // A network failure carries the event's own message as the text to show.
                callback.onError(event, event.getMessage());
            }
        }).send();
    }
}
