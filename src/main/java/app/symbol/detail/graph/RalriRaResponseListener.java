package app.symbol.detail.graph;

import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

/**
 * Callbacks for one symbol detail request. hasData is true when the request's result code is 1.
 */
public interface RalriRaResponseListener {
    void onLoading(LoadingEvent event);

    void onSuccess(AlarmFiredEvent event, RalriRa detail, boolean hasData);

    void onError(AlarmFiredEvent event);

    void onFailure(AlarmFiredEvent event, String message);
}
