package app.symbol.detail.graph;

import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import app.mobile.portal.core.network.request.event.AlarmFiredEvent;
import app.mobile.portal.core.network.request.event.LoadingEvent;

/**
 * Callbacks for one symbol detail request. hasData is true when the request's result code is 1.
 */
public interface RalriRaResponseListener {
    void onLoading(AlarmFiredEvent event);

    void onSuccess(AlarmFiredEvent event, RalriRa detail, boolean hasData);

    void onError(LoadingEvent event);

    void onFailure(AlarmFiredEvent event, String message);
}
