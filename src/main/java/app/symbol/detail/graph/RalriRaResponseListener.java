/*
 * Receives the outcome of a detail request: a loading event, the parsed RalriRa with a flag on
 * success, an error, or a failure message.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface RalriRaResponseListener {
    void onLoading(LoadingEvent event);

    void onSuccess(RequestEvent event, RalriRa detail, boolean hasData);

    void onError(RequestEvent event);

    void onFailure(RequestEvent event, String message);
}
