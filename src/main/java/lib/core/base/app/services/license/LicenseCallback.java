package lib.core.base.app.services.license;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Results of loading the user's licences; onError carries the text to show.
 */
public interface LicenseCallback {

    void onLoading(LoadingEvent loadingEvent);

    void onError(RequestEvent event, String statusString);

    void onSuccess(LicenseList licenseList);
}
